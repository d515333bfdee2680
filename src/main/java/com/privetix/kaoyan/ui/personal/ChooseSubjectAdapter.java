/*
 * Lists subject categories and keeps each choice in the item's own select flag rather than in the
 * adapter. setSelectIndex toggles one item under count and same-subject rules and then redraws
 * that row. convert forces type 4 items to selected with a required label, and getSelectData
 * collects the chosen items keyed by type.
 */
package com.privetix.kaoyan.ui.personal;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.factory.data.tiku.TiKuIndexCatBean;
import com.privetix.kaoyan.R;

import java.util.HashMap;
import java.util.Map;

public class ChooseSubjectAdapter extends BaseQuickAdapter<TiKuIndexCatBean, BaseViewHolder> {

    private int selectIndex = -1;

    public ChooseSubjectAdapter() {
        super(R.layout.item_layout_choice_subject);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiKuIndexCatBean item) {
        TextView tvSubjectName = helper.getView(R.id.tv_subject_name);
        if(item.isSelect()){
            tvSubjectName.setSelected(true);
        }else{
            tvSubjectName.setSelected(false);
        }
        // Type 4 items become selected while binding, so they count in getSelectCount once their
        // row has been shown, and deselecting one is undone when its row rebinds.
        if (item.getType() == 4) {
            item.setSelect(true);
            tvSubjectName.setSelected(true);
            tvSubjectName.setText(item.getName() + "(必选)");
        } else {
            tvSubjectName.setText(item.getName());
        }
    }

    /**
     * 最少要选成两个科目
     */
    public void setSelectIndex(int position) {
        // Deselecting is refused at two or fewer selected, so with 3 selected one can be removed,
        // leaving 2.
        if (getData().get(position).isSelect()) {
            if (getSelectCount() <= 2) {
                ToastUtils.showShort("最少选择两个科目");
            } else {
                getData().get(position).setSelect(false);
            }
        } else {
            // Selecting is refused at 3 selected, which caps the total at 3; below that,
            // isContainSame decides.
            if (getSelectCount() >= 3) {
                ToastUtils.showShort("每个科目最多选择一个");
            } else {
                if (!isContainSame(position)) {
                    getData().get(position).setSelect(true);
                } else {
                    ToastUtils.showShort("每个科目最多选择一个");
                }
            }
        }
        notifyItemChanged(position);
    }

    /**
     * 获取所有选中的数据，以科目类型为键
     */
    public Map<Integer, TiKuIndexCatBean> getSelectData() {
        Map<Integer, TiKuIndexCatBean> datas = new HashMap<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect()) {
                // Items sharing a type overwrite each other, so the map keeps the last selected
                // one for each type.
                datas.put(getData().get(i).getType(), getData().get(i));
            }
        }
        return datas;
    }

    /**
     * 获取当前选中的科目数量
     */
    private int getSelectCount() {
        int num = 0;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelect()) {
                num++;
            }
        }
        return num;
    }

    /**
     * 判断是否已选中同类科目（数学或英语），其他科目返回true
     */
    private boolean isContainSame(int index) {
        // Names without 数学 or 英语 return true, which setSelectIndex treats as a conflict, so they
        // are refused.
        String keyWords = "数学";
        if (getData().get(index).getName().contains("数学")) {
            keyWords = "数学";
        } else if (getData().get(index).getName().contains("英语")) {
            keyWords = "英语";
        } else {
            return true;
        }
        boolean isContain = false;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getName().contains(keyWords) && getData().get(i).isSelect()) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }
}

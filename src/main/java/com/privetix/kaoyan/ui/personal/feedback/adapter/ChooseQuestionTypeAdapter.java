/*
 * Lists the question types and keeps at most one selected, marking it both by selectPosition and
 * by each bean's selected flag, so that getSelectData can find the choice.
 */
package com.privetix.kaoyan.ui.personal.feedback.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.feedback.ChooseQuestionBean;
import com.privetix.kaoyan.R;

/**
 * 选择问题类别
 */
public class ChooseQuestionTypeAdapter extends QuikRecyclerAdapter<ChooseQuestionBean> {
    /**
     * Adapter position of the selected row, or -1 when none is selected.
     */
    private int selectPosition = -1;

    public ChooseQuestionTypeAdapter() {
        super(R.layout.item_feedback_choose_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseQuestionBean item) {
        helper.setText(R.id.tv_content,item.getCotent());
        ImageView viewById = helper.getView(R.id.iv_state);
        // Rebinding keeps each bean's flag in step with selectPosition.
        if (helper.getLayoutPosition() == selectPosition) {
            viewById.setSelected(true);
            item.setSelected(true);
        } else {
            viewById.setSelected(false);
            item.setSelected(false);
        }
    }

    public void setSelectPosition(int selectPosition) {
        // Tapping the selected row again clears the choice: with row 2 selected,
        // setSelectPosition(2) gives -1, while setSelectPosition(0) moves the selection to row 0.
        this.selectPosition = this.selectPosition == selectPosition ? -1 : selectPosition;
        // The beans are updated at once, as getSelectData is read right after this call.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(i == this.selectPosition);
        }
        notifyDataSetChanged();
    }

    public ChooseQuestionBean getSelectData() {
        ChooseQuestionBean result=null;
        for (ChooseQuestionBean bean : getData()) {
            // Yields the last flagged bean, or null when none is flagged.
            if (bean.isSelected()){
                result = bean;
            }
        }
        return result;
    }
}

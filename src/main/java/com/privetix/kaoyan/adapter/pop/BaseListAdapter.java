/*
 * Shows a list of plain strings, one option per row, by setting each string as the tv_title text
 * of item_choose_major_type.
 */
package com.privetix.kaoyan.adapter.pop;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.kaoyan.R;

/**
 * 弹窗中的文字选项列表，每行一个选项
 */
public class BaseListAdapter extends QuikRecyclerAdapter<String> {

    public BaseListAdapter() {
        super(R.layout.item_choose_major_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
    }
}

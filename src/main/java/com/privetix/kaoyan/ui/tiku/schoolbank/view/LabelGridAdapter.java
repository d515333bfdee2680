/*
 * Binds each label String to the tv_title view of item_choose_school_filter, one label per item,
 * and keeps no selection state here.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.view;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.kaoyan.R;

/**
 * 院校标签列表（如 985、211），每个标签一项
 */
public class LabelGridAdapter extends QuikRecyclerAdapter<String> {

    public LabelGridAdapter() {
        super(R.layout.item_choose_school_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
    }
}

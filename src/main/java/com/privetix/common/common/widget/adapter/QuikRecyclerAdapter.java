package com.privetix.common.common.widget.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Single-layout list adapter: each item is bound into one row layout through convert.
 */
public abstract class QuikRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public QuikRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }
}

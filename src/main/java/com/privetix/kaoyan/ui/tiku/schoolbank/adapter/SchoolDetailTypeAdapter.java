/*
 * Binds each SchoolItemData row to the item_school_title layout and shows only its title; no click
 * handling is set here.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.school.SchoolItemData;
import com.privetix.kaoyan.R;

/**
 * 院校详情中某一类信息（简介、分数线、资料等）的文章列表，每行显示文章标题
 */
public class SchoolDetailTypeAdapter extends QuikRecyclerAdapter<SchoolItemData> {

    public SchoolDetailTypeAdapter() {
        super(R.layout.item_school_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolItemData item) {
        helper.setText(R.id.item_title, item.getTitle());
    }
}

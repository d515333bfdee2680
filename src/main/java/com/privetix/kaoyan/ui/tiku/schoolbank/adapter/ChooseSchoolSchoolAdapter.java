/*
 * Binds one SchoolBean to each row of a school list, filling in the name, a logo loaded from a
 * fixed host prefix plus the school's image path, and an optional tag.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.school.SchoolBean;
import com.privetix.kaoyan.R;

/**
 * 某个地区的院校列表：校徽、校名、标签
 */
public class ChooseSchoolSchoolAdapter extends QuikRecyclerAdapter<SchoolBean> {

    public ChooseSchoolSchoolAdapter() {
        super(R.layout.item_school_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolBean item) {
        helper.setText(R.id.item_school_name, item.getName());
        // The image path is appended to the host prefix unchanged; star_logo is the placeholder
        // passed to GlideUtil.
        GlideUtil.load("https://app.example" + item.getImg(), (ImageView) helper.getView(R.id.item_school_icon), R.mipmap.star_logo);
        // The boolean is whether a tag exists; with this BaseViewHolder, true keeps the view
        // visible and false removes it from the layout.
        helper.setGone(R.id.item_school_tag, !TextUtils.isEmpty(item.getTag()));
        helper.setText(R.id.item_school_tag, item.getTag());
    }
}

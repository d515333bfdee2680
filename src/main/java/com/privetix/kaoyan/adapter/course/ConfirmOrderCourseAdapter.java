/*
 * Binds each course on the order confirmation list to a row showing its thumbnail, title and
 * price.
 */
package com.privetix.kaoyan.adapter.course;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.kaoyan.R;

public class ConfirmOrderCourseAdapter extends BaseQuickAdapter<CourseItemBean, BaseViewHolder> {

    public ConfirmOrderCourseAdapter() {
        super(R.layout.item_confirm_order_course_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseItemBean item) {
        // The item's thumbnail value is appended to a fixed host prefix, so it must be a path and
        // not a full address.
        GlideUtil.load("https://app.example" + item.getThumbImg(), (ImageView) helper.getView(R.id.order_banner_img));
        helper.setText(R.id.order_title, item.getTitle());
        helper.setText(R.id.order_money, "￥" + item.getMoney());
    }
}

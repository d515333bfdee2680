/*
 * Binds each difficulty point to an item_course_where_hard card, with the title in tv_title and
 * the explanation in tv_content; nothing in this adapter sets the columns.
 */
package com.privetix.kaoyan.adapter.course;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.course.index.CourseDiffBean;
import com.privetix.kaoyan.R;

/**
 * 课程详情“难点在哪”：两列的卡片，每张卡片一个难点（标题和说明）
 */
public class CourseWhereHardAdapter extends QuikRecyclerAdapter<CourseDiffBean> {

    public CourseWhereHardAdapter() {
        super(R.layout.item_course_where_hard);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDiffBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }
}

/*
 * Binds each course stage to an item_course_system card, with its title in tv_title and its
 * content in tv_content; the adapter adds no formatting of its own.
 */
package com.privetix.kaoyan.adapter.course;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.course.index.CourseSystemBean;
import com.privetix.kaoyan.R;

/**
 * 课程详情“课程体系”：按阶段列出，每个阶段标题加内容
 */
public class CourseSystemAdapter extends QuikRecyclerAdapter<CourseSystemBean> {

    public CourseSystemAdapter() {
        super(R.layout.item_course_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSystemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }
}

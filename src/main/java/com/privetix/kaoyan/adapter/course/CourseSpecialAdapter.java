/*
 * Shows one card per feature group and joins its strings into bulleted lines in tv_content.
 */
package com.privetix.kaoyan.adapter.course;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.kaoyan.R;

import java.util.List;

/**
 * 课程详情“课程特色”：每项一张卡片，卡片内逐行列出该项特色
 */
public class CourseSpecialAdapter extends QuikRecyclerAdapter<List<String>> {

    public CourseSpecialAdapter() {
        super(R.layout.item_course_special);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        StringBuilder lines = new StringBuilder();
        for (String line : item) {
            // Only the first line skips the line break: a list of a and b gives · a, a line break,
            // then · b. An empty list leaves the text empty.
            lines.append(lines.length() == 0 ? "· " : "\n· ").append(line);
        }
        helper.setText(R.id.tv_content, lines);
    }
}

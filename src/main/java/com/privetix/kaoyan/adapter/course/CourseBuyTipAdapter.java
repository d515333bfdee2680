/*
 * Binds each purchase note as one numbered line in tv_content.
 */
package com.privetix.kaoyan.adapter.course;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.course.index.CourseDiffBean;
import com.privetix.kaoyan.R;

/**
 * 课程详情“购课须知”：逐条编号显示，每条为“标题：说明”
 */
public class CourseBuyTipAdapter extends QuikRecyclerAdapter<CourseDiffBean> {

    public CourseBuyTipAdapter() {
        super(R.layout.item_course_buy_tip);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDiffBean item) {
        // Numbers start at 1 from the adapter position. For example, position 0 with title A and
        // content B gives 1. A：B. An empty title drops both the title and the colon, and null
        // content adds nothing.
        String text = (helper.getAdapterPosition() + 1) + ". ";
        if (!TextUtils.isEmpty(item.getTitle())) {
            text += item.getTitle() + "：";
        }
        text += item.getContent() == null ? "" : item.getContent();
        helper.setText(R.id.tv_content, text);
    }
}

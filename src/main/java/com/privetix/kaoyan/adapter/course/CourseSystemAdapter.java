package com.privetix.kaoyan.adapter.course;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.course.index.CourseSystemBean;

/**
 * 课程详情“课程体系”：按阶段列出，每个阶段标题加内容。行在代码中创建
 */
public class CourseSystemAdapter extends QuikRecyclerAdapter<CourseSystemBean> {

    public CourseSystemAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int padding = SizeUtils.dp2px(8);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, padding, 0, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView titleTv = new TextView(parent.getContext());
        titleTv.setTextSize(15);
        titleTv.setTextColor(Color.parseColor("#FE812D"));
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        row.addView(titleTv);
        TextView contentTv = new TextView(parent.getContext());
        contentTv.setTextSize(13);
        contentTv.setTextColor(Color.parseColor("#666666"));
        contentTv.setPadding(0, padding / 2, 0, 0);
        row.addView(contentTv);
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSystemBean item) {
        LinearLayout row = (LinearLayout) helper.itemView;
        ((TextView) row.getChildAt(0)).setText(item.getTitle());
        ((TextView) row.getChildAt(1)).setText(item.getContent());
    }
}

package com.privetix.kaoyan.adapter.course;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.course.index.CourseDiffBean;

/**
 * 课程详情“难点在哪”：两列的卡片，每张卡片一个难点（标题和说明）。卡片在代码中创建
 */
public class CourseWhereHardAdapter extends QuikRecyclerAdapter<CourseDiffBean> {

    public CourseWhereHardAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int padding = SizeUtils.dp2px(10);
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFF6EF"));
        background.setCornerRadius(SizeUtils.dp2px(6));
        card.setBackground(background);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        card.setLayoutParams(params);

        TextView titleTv = new TextView(parent.getContext());
        titleTv.setTextSize(15);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        card.addView(titleTv);
        TextView contentTv = new TextView(parent.getContext());
        contentTv.setTextSize(13);
        contentTv.setTextColor(Color.parseColor("#666666"));
        contentTv.setPadding(0, padding / 2, 0, 0);
        card.addView(contentTv);
        return createBaseViewHolder(card);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDiffBean item) {
        LinearLayout card = (LinearLayout) helper.itemView;
        ((TextView) card.getChildAt(0)).setText(item.getTitle());
        ((TextView) card.getChildAt(1)).setText(item.getContent());
    }
}

package com.privetix.kaoyan.adapter.course;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;

import java.util.List;

/**
 * 课程详情“课程特色”：每项一张卡片，卡片内逐行列出该项特色。卡片在代码中创建
 */
public class CourseSpecialAdapter extends QuikRecyclerAdapter<List<String>> {

    public CourseSpecialAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int padding = SizeUtils.dp2px(12);
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F7F8FA"));
        background.setCornerRadius(SizeUtils.dp2px(6));
        card.setBackground(background);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, padding / 2, 0, padding / 2);
        card.setLayoutParams(params);
        return createBaseViewHolder(card);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        LinearLayout card = (LinearLayout) helper.itemView;
        card.removeAllViews();
        for (String line : item) {
            TextView lineTv = new TextView(card.getContext());
            lineTv.setText("· " + line);
            lineTv.setTextSize(13);
            lineTv.setTextColor(Color.parseColor("#666666"));
            lineTv.setPadding(0, SizeUtils.dp2px(3), 0, SizeUtils.dp2px(3));
            card.addView(lineTv);
        }
    }
}

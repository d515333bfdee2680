package com.privetix.kaoyan.adapter.course;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.course.index.CourseDiffBean;

/**
 * 课程详情“购课须知”：逐条编号显示，每条为“标题：说明”。行在代码中创建
 */
public class CourseBuyTipAdapter extends QuikRecyclerAdapter<CourseDiffBean> {

    public CourseBuyTipAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setTextSize(13);
        row.setTextColor(Color.parseColor("#666666"));
        row.setLineSpacing(SizeUtils.dp2px(4), 1f);
        row.setPadding(0, SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDiffBean item) {
        String text = (helper.getAdapterPosition() + 1) + ". ";
        if (!TextUtils.isEmpty(item.getTitle())) {
            text += item.getTitle() + "：";
        }
        text += item.getContent() == null ? "" : item.getContent();
        ((TextView) helper.itemView).setText(text);
    }
}

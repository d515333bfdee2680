package com.lg.dengpan.videolibrary.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lg.dengpan.videolibrary.bean.MsgData;

/**
 * 课堂聊天消息列表：发送人和内容。行在代码中创建
 */
public class MsgListAdapter extends BaseQuickAdapter<MsgData, BaseViewHolder> {

    public MsgListAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView nameTv = new TextView(parent.getContext());
        nameTv.setTextSize(12);
        nameTv.setTextColor(Color.parseColor("#999999"));
        row.addView(nameTv);
        TextView contentTv = new TextView(parent.getContext());
        contentTv.setTextSize(14);
        contentTv.setTextColor(Color.parseColor("#333333"));
        row.addView(contentTv);
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgData item) {
        LinearLayout row = (LinearLayout) helper.itemView;
        ((TextView) row.getChildAt(0)).setText(item.getNickName());
        ((TextView) row.getChildAt(1)).setText(item.getContent());
    }
}

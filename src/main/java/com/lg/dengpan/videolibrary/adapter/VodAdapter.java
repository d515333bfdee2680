package com.lg.dengpan.videolibrary.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lg.dengpan.videolibrary.bean.SDKBean;

/**
 * 录播视频列表：视频名称，需要密码的标出。行在代码中创建
 */
public class VodAdapter extends BaseQuickAdapter<SDKBean, BaseViewHolder> {

    public VodAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        TextView row = new TextView(parent.getContext());
        row.setTextSize(15);
        row.setTextColor(Color.parseColor("#333333"));
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(BaseViewHolder helper, SDKBean item) {
        ((TextView) helper.itemView).setText(TextUtils.isEmpty(item.getPsw()) ? item.getName() : item.getName() + "（需密码）");
    }
}

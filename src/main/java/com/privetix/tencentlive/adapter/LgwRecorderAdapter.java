/*
 * Recycler adapter that binds each recorded-video item to a row by writing its name into the row's
 * title text.
 */
package com.privetix.tencentlive.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.tencentlive.R;
import com.privetix.tencentlive.data.RecorderVideoBean;

public class LgwRecorderAdapter extends QuikRecyclerAdapter<RecorderVideoBean> {
    public LgwRecorderAdapter(){
        super(R.layout.item_vod_video_view);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecorderVideoBean recorderVideoBean) {
        baseViewHolder.setText(R.id.tv_vod_name,recorderVideoBean.getName());
    }
}

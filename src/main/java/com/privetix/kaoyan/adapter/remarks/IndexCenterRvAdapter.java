/*
 * Binds each resource-center entry to a row of item_remarks_center_layout. The entry's bottom
 * title goes into the tab label, and its image is loaded through GlideUtil with the
 * resource-address icon passed as the fallback.
 */
package com.privetix.kaoyan.adapter.remarks;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.remarks.index.CenterItemBean;
import com.privetix.kaoyan.R;

/**
 * 首页顶部资料中心
 */

public class IndexCenterRvAdapter extends QuikRecyclerAdapter<CenterItemBean> {
    public IndexCenterRvAdapter() {
        super(R.layout.item_remarks_center_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, CenterItemBean bean) {
        holder.setText(R.id.tv_tab,bean.getBottomTitle());
        GlideUtil.load(bean.getImgId(), (ImageView) holder.getView(R.id.iv_tab),R.mipmap.icon_resource_address);
    }
}

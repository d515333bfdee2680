/*
 * Binds recommendation entries to a shared row layout. The type fixed at construction decides what
 * the two small text fields show: type 0 shows the creation time and a read count, and type 1
 * shows a learner count and the alt text.
 */
package com.privetix.kaoyan.adapter.remarks;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.remarks.index.RemarksItemBean;
import com.privetix.kaoyan.R;

/**
 * 首页推荐
 */

public class RemarksBottomAdapter extends QuikRecyclerAdapter<RemarksItemBean> {
    private int type = 0;

    public RemarksBottomAdapter(int type) {
        super(R.layout.item_remarks_bottom_layout);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, RemarksItemBean bean) {
        holder.setText(R.id.item_title, bean.getTitle());
        // The bean's image is a path appended to a fixed image host, with arcticle_default passed
        // as the fallback.
        GlideUtil.load("https://img.example"+bean.getImage(), (ImageView) holder.getView(R.id.item_roudiv),R.mipmap.arcticle_default);
        // ll_container is registered as a child view, so its clicks go to the adapter's item-child
        // click listener rather than the plain item click.
        holder.addOnClickListener(R.id.ll_container);
        // Any type other than 0 or 1 leaves both small text fields as the layout or a recycled row
        // left them.
        if (type==0){
            holder.setText(R.id.item_tv1,bean.getCreateTime());
            holder.setText(R.id.item_tv2,bean.getViewCount()+"阅读");
        }else if (type==1){
            holder.setText(R.id.item_tv1,bean.getViewCount()+"人学习");
            holder.setText(R.id.item_tv2,bean.getAlt());
        }
    }
}

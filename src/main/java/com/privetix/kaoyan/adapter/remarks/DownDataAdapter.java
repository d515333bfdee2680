/*
 * Fills download-resource rows with a title, a date, a view count shown with a reply label, and a
 * thumbnail taken from the first image path when one exists.
 */
package com.privetix.kaoyan.adapter.remarks;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.remarks.index.DownDataBean;
import com.privetix.kaoyan.R;

public class DownDataAdapter  extends QuikRecyclerAdapter<DownDataBean> {

    public DownDataAdapter() {
        super(R.layout.item_remarks_bottom_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownDataBean item) {
        helper.setText(R.id.item_title,item.getTitle());
        helper.setText(R.id.item_tv1,item.getDateTime());
        helper.setText(R.id.item_tv2,item.getViewCount()+"回复");
        // The default picture is set first, so a row without images does not keep a recycled row's
        // thumbnail.
        helper.setImageResource(R.id.item_roudiv,R.mipmap.detail_order_pic);
        if (item.getImageContent()!=null && item.getImageContent().size()>0) {
            // Only the first image path is used, appended to the fixed media host.
            GlideUtil.load("https://media.example" + item.getImageContent().get(0), (ImageView) helper.getView(R.id.item_roudiv), R.mipmap.test_download);
        }
    }
}

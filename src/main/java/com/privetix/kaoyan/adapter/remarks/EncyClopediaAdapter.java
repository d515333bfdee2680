/*
 * Fills encyclopedia article rows with the title, a fixed source label, a read count, and a cover
 * image loaded from the fixed media host plus the item's image path.
 */
package com.privetix.kaoyan.adapter.remarks;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.remarks.encyclopedia.EncyclopediaBean;
import com.privetix.kaoyan.R;

public class EncyClopediaAdapter extends QuikRecyclerAdapter<EncyclopediaBean> {

    public EncyClopediaAdapter() {
        super(R.layout.item_remarks_bottom_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, EncyclopediaBean item) {
        helper.setText(R.id.item_title,item.getTitle());
        helper.setText(R.id.item_tv1,"示例数据中心");
        // Shows the view count followed by a read label, e.g. 15 shows as "15阅读".
        helper.setText(R.id.item_tv2,item.getViewCount()+"阅读");
        // R.mipmap.arcticle_default is passed as the default image for the cover.
        GlideUtil.load("https://media.example" + item.getImage(), (ImageView) helper.getView(R.id.item_roudiv), R.mipmap.arcticle_default);
    }
}

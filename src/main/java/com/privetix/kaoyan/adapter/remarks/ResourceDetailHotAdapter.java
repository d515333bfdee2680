/*
 * Binds community posts to the same row layout as the recommendation list, showing title, date and
 * a reply count, and tries to show the post's first image.
 */
package com.privetix.kaoyan.adapter.remarks;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.PhpSerializerUtils;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.remarks.community.CommunityNewsBean;
import com.privetix.kaoyan.R;

import java.util.ArrayList;

/**
 * 热门资料
 */

public class ResourceDetailHotAdapter extends QuikRecyclerAdapter<CommunityNewsBean> {


    public ResourceDetailHotAdapter() {
        super(R.layout.item_remarks_bottom_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityNewsBean bean) {
        holder.setText(R.id.item_title, bean.getTitle());
        holder.setText(R.id.item_tv1, bean.getDateTime());
        holder.setText(R.id.item_tv2, bean.getViewCount() + "回复");
        // A recycled row keeps this placeholder when the post has no images, so it never shows
        // another post's picture.
        holder.setImageResource(R.id.item_roudiv, R.mipmap.detail_order_pic);
        // A non-empty image string is PHP-unserialized and stored on the bean, so the list is
        // rebuilt on every bind. With an empty string, whatever list is already on the bean is
        // used.
        if (!TextUtils.isEmpty(bean.getImageContent())){
            bean.setImgList((ArrayList<String>) PhpSerializerUtils.getUnSerialize(bean.getImageContent()));
        }
        // Only the first image of a non-empty list is loaded, with its path appended to a fixed
        // forum host.
        if (bean.getImgList()!=null&&bean.getImgList().size()>0){
            GlideUtil.load("https://forum.example/"+bean.getImgList().get(0), (ImageView) holder.getView(R.id.item_roudiv),R.mipmap.test_download);
        }



    }
}

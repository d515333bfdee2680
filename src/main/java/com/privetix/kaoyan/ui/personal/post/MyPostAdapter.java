/*
 * Binds one row of the signed-in user's post list. The avatar and name come from the current
 * Account user rather than from the item. The text, time, like and reply counts and the images
 * come from the post. Tapping an image in the grid opens a full-screen pager at that picture.
 */
package com.privetix.kaoyan.ui.personal.post;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.PhotoBean;
import com.privetix.factory.data.discuss.MyPostBean;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.ui.remarks.intelligent.ImagePagerActivity;
import com.privetix.kaoyan.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class MyPostAdapter extends QuikRecyclerAdapter<MyPostBean> {


    public MyPostAdapter() {
        super(R.layout.item_my_post);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPostBean item) {
        // The avatar URL is a fixed host prefix joined to the user's stored image path.
        GlideUtil.load("https://app.example"+ Account.getUser().getImage(),(ImageView) helper.getView(R.id.iv_head));
        String nickName=Account.getUser().getNickname();
        // An empty nickname falls back to the username.
        helper.setText(R.id.tv_discuss_title,nickName.length()==0?Account.getUser().getUsername():nickName);
        helper.setText(R.id.tv_discuss_content,item.getContent());
        helper.setText(R.id.tv_time,item.getCreateTime());
        helper.setText(R.id.tv_like,item.getLikeNum());
        helper.setText(R.id.tv_msg,item.getReplyNum());

        MultiImageView multiImageView = helper.getView(R.id.iv_multi);
        final List<PhotoBean> photoBeans = new ArrayList<>();
        // The image grid appears only when the post has at least one path. A null or empty list
        // hides it with GONE, so it takes no space.
        if(item.getImage()!=null&&item.getImage().size()>0){
            multiImageView.setVisibility(View.VISIBLE);
            for (String path:item.getImage()) {
                // Each relative path gets a fixed host prefix. The listener below captures this
                // list, so a tap shows only this row's images.
                photoBeans.add(new PhotoBean("https://forum.example/"+path));
            }
            multiImageView.setList(photoBeans);
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                List<String> photos = new ArrayList<>();
                for (PhotoBean photoBean : photoBeans) {
                    photos.add(photoBean.url);
                }
                // The viewer opens at the tapped image and gets the tapped view's
                // measured size.
                ImagePagerActivity.show(mContext, photos, position, imageSize);
            }
        });
    }
}

/*
 * Supplies BannerBean items to a banner view. Each page is a full-size, center-cropped ImageView
 * wrapped in a BannerViewHolder and loaded from the bean's image path. An optional listener is
 * told which bean and position were clicked.
 */
package com.privetix.kaoyan.adapter.course;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.base.BannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<BannerBean, BannerViewHolder> {

    private OnBannerListener listener;

    public MyBannerAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    public void setListener(OnBannerListener listener) {
        this.listener = listener;
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Rounded corners are applied only from API level 21; below that the images stay square.
        if (Build.VERSION.SDK_INT >= 21) {
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final BannerBean data, final int position, int size) {
        GlideUtil.load("https://app.example" + data.getBannerImg(), holder.imageView);

        // The click handler is attached at bind time, so setListener must be called before pages
        // bind; a page bound while the listener was null gets no click handler until it is bound
        // again.
        if (listener != null) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   listener.OnBannerClick(data, position);
                }
            });
        }
    }
}

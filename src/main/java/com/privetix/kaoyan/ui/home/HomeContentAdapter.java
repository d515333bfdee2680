/*
 * Feeds the home RecyclerView with three row types taken from HomeViewModel items. Banner and
 * function rows are built in code in onCreateDefViewHolder, and hot-info rows fall back to the
 * registered item layout. convert then fills each row according to its item type. Clicks on
 * function and hot-info rows go to the HomeViewClickListener given through setCallBack, while
 * banner clicks open activities directly.
 */
package com.privetix.kaoyan.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.base.BannerBean;
import com.privetix.factory.data.remarks.index.RemarksItemBean;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.course.MyBannerAdapter;
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity;
import com.privetix.kaoyan.ui.course.VideoWebActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;

/**
 * 首页列表：轮播图、功能入口（HomeBaseFunctionView）、热门资讯。
 * 轮播图和功能入口两行在代码中创建，热门资讯行使用资讯列表的条目布局
 */
public class HomeContentAdapter extends BaseMultiItemQuickAdapter<HomeViewModel, BaseViewHolder> {

    /**
     * May stay null. The hot-info click checks it when the click happens, but the function row
     * receives whatever value it holds at bind time, so it must be set before that row binds.
     */
    private HomeViewClickListener callBack;

    public HomeContentAdapter() {
        // Passes null so the adapter starts empty. Only the hot-info type needs a layout, because
        // banner and function rows are built in code below.
        super(null);
        addItemType(HomeViewModelKtKt.HOME_VIEW_TYPE_HOT_INFO, R.layout.item_remarks_bottom_layout);
    }

    public void setCallBack(HomeViewClickListener callBack) {
        this.callBack = callBack;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HomeViewModelKtKt.HOME_VIEW_TYPE_BANNER) {
            return createBaseViewHolder(createBanner(parent));
        }
        if (viewType == HomeViewModelKtKt.HOME_VIEW_TYPE_FUNCTION) {
            HomeBaseFunctionView functionView = new HomeBaseFunctionView(parent.getContext());
            functionView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return createBaseViewHolder(functionView);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    private Banner createBanner(ViewGroup parent) {
        Banner banner = new Banner(parent.getContext());
        // Fixed 150dp height with a 10dp top margin, both converted to pixels for the current
        // screen density.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(150));
        params.setMargins(0, SizeUtils.dp2px(10), 0, 0);
        banner.setLayoutParams(params);
        // The banner registers for lifecycle events only when the host context is a
        // LifecycleOwner; otherwise it gets no observer.
        if (parent.getContext() instanceof LifecycleOwner) {
            banner.addBannerLifecycleObserver((LifecycleOwner) parent.getContext());
        }
        banner.setBannerGalleryEffect(0, 14);
        banner.setIndicator(new RectangleIndicator(parent.getContext()));
        // The banner adapter starts with an empty list; convert fills it with setDatas once the
        // item has a banner list.
        MyBannerAdapter bannerAdapter = new MyBannerAdapter(new ArrayList<>());
        bannerAdapter.setListener((data, position) -> {
            BannerBean bean = (BannerBean) data;
            // url_type "1" 打开课程详情，其他打开网页
            if ("1".equals(bean.getUrl_type())) {
                CourseNewDetailActivity.Companion.start(parent.getContext(), bean.getUrl());
            } else {
                VideoWebActivity.show(parent.getContext(), bean.getUrl(), "");
            }
        });
        banner.setAdapter(bannerAdapter);
        return banner;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeViewModel item) {
        switch (item.getItemType()) {
            case HomeViewModelKtKt.HOME_VIEW_TYPE_BANNER:
                // A null banner list leaves the banner showing whatever it had before.
                if (item.getBannerList() != null) {
                    ((Banner) helper.itemView).setDatas(item.getBannerList());
                }
                break;
            case HomeViewModelKtKt.HOME_VIEW_TYPE_FUNCTION:
                ((HomeBaseFunctionView) helper.itemView).setCallBack(callBack);
                break;
            case HomeViewModelKtKt.HOME_VIEW_TYPE_HOT_INFO:
                RemarksItemBean bean = item.getInfoList();
                helper.setText(R.id.item_title, bean.getTitle());
                helper.setText(R.id.item_tv1, bean.getCreateTime());
                // For example, a viewCount of 12 shows as "12阅读".
                helper.setText(R.id.item_tv2, bean.getViewCount() + "阅读");
                // The image path is appended to a fixed host prefix, and the mipmap is passed as
                // the default image.
                GlideUtil.load("https://img.example" + bean.getImage(), (ImageView) helper.getView(R.id.item_roudiv), R.mipmap.arcticle_default);
                // A new listener is set on each bind, so a recycled row always reports the bean it
                // currently shows.
                helper.getView(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.onClickHotInfo(bean);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}

/*
 * Defines the contract for the question bank home page. The presenter exposes four loaders, one of
 * which takes a type for the hot list. The view has one display method each for the ad, the banner
 * list, the hot frequency items and the index data, and is typed to this Presenter through
 * BaseContract.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.InitData;
import com.privetix.factory.data.base.BannerBean;
import com.privetix.factory.data.remarks.index.RemarksItemBean;
import com.privetix.factory.data.tiku.TikuAdBean;

import java.util.List;

public interface TiKuConstruct {

    interface Presenter extends BaseContract.Presenter {

        /**
         * 获取广告数据
         */
        void getAd();

        /**
         * 获取轮播图数据
         */
        void getBanner();

        /**
         * 获取首页相关的json
         */
        void initIndex();


        /**
         * 获取热门考频
         */
        void getRemarksIndex(int type);
    }

    interface View extends BaseContract.View<TiKuConstruct.Presenter> {
        void showAd(TikuAdBean data);

        void showBanner(List<BannerBean> data);

        /**
         * 考频数据
         */
        void showHot(List<RemarksItemBean> data);

        /**
         * 题库首页数据
         */
        void showIndex(InitData indexBean);
    }
}

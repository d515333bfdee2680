/*
 * Defines the contract for the question bank index and its category lists. The presenter loads the
 * index, loads subject categories by id, type, page and an isManage switch, or loads manage
 * single-practice subcategories. The view shows either the IndexBean or a TiKuIndexCatBean list.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.tiku.IndexBean;
import com.privetix.factory.data.tiku.TiKuIndexCatBean;

import java.util.List;

public interface TiKuIndexConstruct {
    interface Presenter extends BaseContract.Presenter {
        /*
         * 初始化首页数据
         * */
        void initIndex();

        /**
         * 获取专题分类
         */
        void getIndexSubject(String id, int type, int page, boolean isManage);

        /**
         * 单项练习的二级列表
         */
        void getManageSingleSubject(int catId, int page);
    }

    interface View extends BaseContract.View<Presenter> {
        /*
         * 返回数据接口
         * */
        void showIndex(IndexBean data);

        /**
         * 首页专题分类数据
         */
        void showIndexCatBean(List<TiKuIndexCatBean> data);


    }
}

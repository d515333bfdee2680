package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.school.SchoolArticleDetailData;

/**
 * Contract of a school article (one entry of a school's info categories).
 */
public interface SchoolTypeInfoDetailConstruct {

    interface View extends BaseContract.View<SchoolTypeInfoDetailConstruct.Presenter> {

        void setData(SchoolArticleDetailData data);
    }

    interface Presenter extends BaseContract.Presenter {

        void getData(int articleId);
    }
}

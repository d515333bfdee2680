package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.ExamCalenderData;

/**
 * Contract of the exam calendar (the graduate exam's dates).
 */
public interface ExamCalenderConstruct {

    interface View extends BaseContract.View<ExamCalenderConstruct.Presenter> {

        void setData(ExamCalenderData data);
    }

    interface Presenter extends BaseContract.Presenter {

        void getData();
    }
}

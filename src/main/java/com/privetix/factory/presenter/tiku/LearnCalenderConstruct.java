package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.tiku.LearnCalenderLearnData;

/**
 * Contract of the learning calendar: a month's marked days and one day's figures.
 */
public interface LearnCalenderConstruct {

    interface View extends BaseContract.View<LearnCalenderConstruct.Presenter> {

        void setDayData(LearnCalenderLearnData data);
    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * Loads the records of the month, and of the day unless day is "0".
         */
        void getDayData(String year, String month, String day);
    }
}

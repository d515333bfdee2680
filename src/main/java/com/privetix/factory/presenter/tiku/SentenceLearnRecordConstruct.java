package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.sentence.LearnRecordDaysData;
import com.privetix.factory.data.sentence.LearnRecordWeekData;

import java.util.List;

/**
 * Contract of the sentence learning record: the current week and the sentences of a period.
 */
public interface SentenceLearnRecordConstruct {

    interface View extends BaseContract.View<SentenceLearnRecordConstruct.Presenter> {

        void setData(List<LearnRecordWeekData> data);

        void setDaysData(List<LearnRecordDaysData> data);
    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * Loads the current week's record.
         */
        void getData();

        /**
         * Loads the records from startTime to endTime (dates as yyyy-MM-dd).
         */
        void getDaysData(String startTime, String endTime);
    }
}

/*
 * Defines the contract for a practice result screen. The presenter resets or loads results for a
 * SinglePracticeListBean, and the view receives a single-practice result, a mock result, or a
 * signal that the reset finished.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.tiku.MockResultBean;
import com.privetix.factory.data.tiku.PracticeResultData;
import com.privetix.factory.data.tiku.SinglePracticeListBean;

public interface PracticeResultConstruct {

    interface Presenter extends BaseContract.Presenter {
        void reset(SinglePracticeListBean data);

        void getResult(SinglePracticeListBean data);
    }

    interface View extends BaseContract.View<Presenter> {
        void showResetResult();

        void showSingleResult(PracticeResultData pracResult);

        void showMockResult(MockResultBean mockResult);
    }
}

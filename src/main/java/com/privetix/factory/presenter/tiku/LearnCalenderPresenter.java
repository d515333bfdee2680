/*
 * Requests the learning records for a year, month and day over HttpUtil and passes a successful
 * result with data to setDayData; a failed one shows the server's message through showError.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.tiku.LearnCalenderLearnData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

/**
 * Loads the learning records of a month and day.
 */
public class LearnCalenderPresenter extends BasePresenter<LearnCalenderConstruct.View> implements LearnCalenderConstruct.Presenter {

    public LearnCalenderPresenter(LearnCalenderConstruct.View view) {
        super(view);
    }

    @Override
    public void getDayData(String year, String month, String day) {
        // HttpUtil.monthRecord passes its three arguments on as the year, month and day fields.
        HttpUtil.monthRecord(year, month, day)
                .subscribe(new BaseObserver<BaseResult<LearnCalenderLearnData>>() {
                    @Override
                    protected void onSuccess(BaseResult<LearnCalenderLearnData> result) {
                        // Once the view is detached the response is ignored, errors included.
                        if (getView() == null) {
                            return;
                        }
                        if (!result.isSuccess()) {
                            getView().showError(result.getMessage());
                        } else if (result.getData() != null) {
                            getView().setDayData(result.getData());
                        }
                    }
                });
    }
}

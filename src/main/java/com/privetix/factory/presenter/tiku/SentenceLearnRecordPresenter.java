/*
 * Fetches the sentence learning record through HttpSentenceUtil and passes it to the attached
 * view: getData asks for the current week and getDaysData for a date range. Both take the same
 * path. The response arrives in BaseObserver.onSuccess, and a detached view drops it. A failed
 * result goes to showError with its message, and a successful one reaches the view only when its
 * data is not null.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.sentence.LearnRecordDaysData;
import com.privetix.factory.data.sentence.LearnRecordWeekData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpSentenceUtil;

import java.util.List;

/**
 * Loads the sentence learning records.
 */
public class SentenceLearnRecordPresenter extends BasePresenter<SentenceLearnRecordConstruct.View> implements SentenceLearnRecordConstruct.Presenter {

    public SentenceLearnRecordPresenter(SentenceLearnRecordConstruct.View view) {
        super(view);
    }

    @Override
    public void getData() {
        HttpSentenceUtil.Companion.learnRecord()
                .subscribe(new BaseObserver<BaseResult<List<LearnRecordWeekData>>>() {
                    @Override
                    protected void onSuccess(BaseResult<List<LearnRecordWeekData>> result) {
                        // The request can finish after the view has been detached, so the result
                        // is dropped instead of being sent to a null view.
                        if (getView() == null) {
                            return;
                        }
                        if (!result.isSuccess()) {
                            getView().showError(result.getMessage());
                        } else if (result.getData() != null) {
                            getView().setData(result.getData());
                        }
                    }
                });
    }

    @Override
    public void getDaysData(String startTime, String endTime) {
        // startTime and endTime go to the request as given; the contract describes them as
        // yyyy-MM-dd, and nothing here checks them.
        HttpSentenceUtil.Companion.learnRecordTimeInterval(startTime, endTime)
                .subscribe(new BaseObserver<BaseResult<List<LearnRecordDaysData>>>() {
                    @Override
                    protected void onSuccess(BaseResult<List<LearnRecordDaysData>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (!result.isSuccess()) {
                            getView().showError(result.getMessage());
                        } else if (result.getData() != null) {
                            getView().setDaysData(result.getData());
                        }
                    }
                });
    }
}

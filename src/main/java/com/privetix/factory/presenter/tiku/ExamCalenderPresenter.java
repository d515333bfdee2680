/*
 * Requests the graduate exam calendar over HttpUtil and hands a successful result with data to the
 * view's setData; a failed result shows its message through showError instead.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.ExamCalenderData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

/**
 * Loads the exam calendar.
 */
public class ExamCalenderPresenter extends BasePresenter<ExamCalenderConstruct.View> implements ExamCalenderConstruct.Presenter {

    public ExamCalenderPresenter(ExamCalenderConstruct.View view) {
        super(view);
    }

    @Override
    public void getData() {
        HttpUtil.graduateCalender()
                .subscribe(new BaseObserver<BaseResult<ExamCalenderData>>() {
                    @Override
                    protected void onSuccess(BaseResult<ExamCalenderData> result) {
                        // With no view attached the response is dropped, errors included.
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
}

/*
 * Sends analysis requests through HttpUtil and reports each outcome to the bound view. Adding and
 * loading show a loading indicator when the subscription starts and hide it on success or failure;
 * deleting shows none. Each result goes to the matching view callback, and the add result carries
 * the server code together with the content that was sent.
 */
package com.privetix.factory.presenter.tiku;

import android.util.Log;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.tiku.analysis.AnalysisBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.exception.ResponseThrowable;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class AnalysisPresenter extends BasePresenter<AnalysisConstruct.View> implements AnalysisConstruct.Presenter {

    public AnalysisPresenter(AnalysisConstruct.View view) {
        super(view);
    }

    @Override
    public void addAnalysis(int questionId, String content) {
        Log.e("addAnalysis", "questionId: " + questionId + "----content:" + content);

        // The content argument is echoed back to the view with the response code, so the view gets
        // the submitted text alongside the status.
        HttpUtil.addAnalysis(questionId, content)
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        getView().hideLoading();
                        getView().showAddAnalysisResult(result.getCode(), content);
                    }

                    @Override
                    public void onFail(ResponseThrowable e) {
                        super.onFail(e);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading starts as soon as the request is subscribed; onSuccess and
                        // onFail both hide it again.
                        super.onSubscribe(d);
                        getView().showLoading();
                    }
                });
    }

    @Override
    public void deleteAnalysis(String id, int position) {
        HttpUtil.deleteAnalysis(id)
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {

                        // Only a code of 1 reports the deletion; any other code leaves the view
                        // unchanged. The position is returned as given so the view can drop that
                        // row.
                        if (result.getCode() == 1) {
                            getView().deleteAnalysisSuccess(position);
                        }
                    }
                });
    }

    @Override
    public void showAnalysis(int questionId) {
        HttpUtil.getMyAnalysis(questionId)
                .subscribe(new BaseObserver<BaseResult<ArrayList<AnalysisBean>>>() {
                    @Override
                    protected void onSuccess(BaseResult<ArrayList<AnalysisBean>> result) {
                        getView().hideLoading();

                        // The data list is passed on as returned, without filtering.
                        getView().showAnalysisAndComment(result.getData());

                    }

                    @Override
                    public void onFail(ResponseThrowable e) {
                        super.onFail(e);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getView().showLoading();
                    }
                });
    }
}

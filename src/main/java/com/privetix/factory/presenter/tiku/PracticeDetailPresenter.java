/*
 * Fetches comments and analysis for one question through HttpUtil and passes the response data
 * straight to the view. It shows no loading indicator and does no failure handling beyond
 * BaseObserver's own.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.tiku.UserReplyBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

public class PracticeDetailPresenter extends BasePresenter<PracticeDetailConstruct.View> implements PracticeDetailConstruct.Presenter {

    public PracticeDetailPresenter(PracticeDetailConstruct.View view) {
        super(view);
    }

    @Override
    public void loadCommentAndAnalysis(int questionId) {
        HttpUtil.loadQuestionComment(questionId)
                .subscribe(new BaseObserver<BaseResult<UserReplyBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<UserReplyBean> result) {
                        // The data object is forwarded unchanged.
                        getView().showAnalysisAndComment(result.getData());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}

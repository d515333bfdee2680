/*
 * Pairs a presenter that loads comments and analysis for a question id with a view that receives
 * them as one UserReplyBean.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.tiku.UserReplyBean;

public interface PracticeDetailConstruct {

    interface Presenter extends BaseContract.Presenter {
        void loadCommentAndAnalysis(int questionId);
    }

    interface View extends BaseContract.View<Presenter> {
        void showAnalysisAndComment(UserReplyBean data);

    }
}

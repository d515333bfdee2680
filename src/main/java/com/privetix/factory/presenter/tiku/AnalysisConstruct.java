/*
 * Pairs the presenter and view for a question's analyses. The presenter adds, deletes and loads
 * analyses by question id. The view receives the add status code, the deleted row position and the
 * loaded list.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.tiku.analysis.AnalysisBean;

import java.util.ArrayList;

public interface AnalysisConstruct {

    interface Presenter extends BaseContract.Presenter{

        void addAnalysis(int questionId, String content);

        void deleteAnalysis(String analysisId, int position);

        void showAnalysis(int questionId);
    }

    interface View extends BaseContract.View<Presenter>{

        void showAddAnalysisResult(int state, String content);

        void deleteAnalysisSuccess(int position);

        void showAnalysisAndComment(ArrayList<AnalysisBean> data);
    }


}

/*
 * Contract for a question-bank category screen, where the presenter can load categories in more
 * than one way and the view shows each result through the single showCat callback.
 */
package com.privetix.factory.presenter.search;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.tiku.TiKuIndexCatBean;

import java.util.List;

public interface QuestionSearchConstruct {

    interface View extends BaseContract.View<Presenter> {
        //显示课程目录
        void showCat(List<TiKuIndexCatBean> catBeans);
    }

    interface Presenter extends BaseContract.Presenter {
        void getQuestionCatName();

        void getQuestionCatList(int name, int grade);

        void getManagerQuestionCatName();
    }
}

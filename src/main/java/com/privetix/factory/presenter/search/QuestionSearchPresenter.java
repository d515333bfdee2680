/*
 * Supplies question-bank categories to the view in two ways: getQuestionCatName reads them from
 * the local database through an Observable, and getManagerQuestionCatName builds a fixed list in
 * memory and shows it at once. Both end in showCat, so the view handles either source the same
 * way.
 */
package com.privetix.factory.presenter.search;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.common.rx.trans.SchedulerTransformer;
import com.privetix.factory.data.tiku.TiKuIndexCatBean;
import com.privetix.factory.data.tiku.db.DBUtil;
import com.privetix.factory.net.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class QuestionSearchPresenter extends BasePresenter<QuestionSearchConstruct.View> implements QuestionSearchConstruct.Presenter {

    public QuestionSearchPresenter(QuestionSearchConstruct.View view) {
        super(view);
    }


    @Override
    public void getQuestionCatName() {

        // The database query runs inside Observable.create, and SchedulerTransformer sets the
        // schedulers used for the query and for the showCat delivery.
        Observable.create(new ObservableOnSubscribe<List<TiKuIndexCatBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TiKuIndexCatBean>> emitter) throws Exception {
                try {
                    emitter.onNext(DBUtil.getInstance().queryCatName());
                } catch (Exception e) {
                    emitter.onError(e);
                }
                // When onError has already been called, the emitter is terminated, and this
                // onComplete has no effect.
                emitter.onComplete();
            }
        }).compose(new SchedulerTransformer<List<TiKuIndexCatBean>>()).subscribe(new BaseObserver<List<TiKuIndexCatBean>>() {
            @Override
            protected void onSuccess(List<TiKuIndexCatBean> data) {
                getView().showCat(data);
            }
        });
    }

    @Override
    public void getQuestionCatList(int name, int grade) {

    }

    @Override
    public void getManagerQuestionCatName() {
        // A new list is built on every call in a fixed order: 英语2 with type 2, then 逻辑, 数学 and 写作
        // with types 1, 2 and 3, and only these last three call setManage(true).
        List<TiKuIndexCatBean> list = new ArrayList<>();


        TiKuIndexCatBean englishBean = new TiKuIndexCatBean();
        englishBean.setType(2);
        englishBean.setName("英语2");

        list.add(englishBean);


        TiKuIndexCatBean logicBean = new TiKuIndexCatBean();
        logicBean.setType(1);
        logicBean.setName("逻辑");
        logicBean.setManage(true);
        list.add(logicBean);

        TiKuIndexCatBean shuxue = new TiKuIndexCatBean();
        shuxue.setType(2);
        shuxue.setName("数学");
        shuxue.setManage(true);
        list.add(shuxue);

        TiKuIndexCatBean xiezuo = new TiKuIndexCatBean();
        xiezuo.setType(3);
        xiezuo.setName("写作");
        xiezuo.setManage(true);
        list.add(xiezuo);
        // showCat runs right away on the calling thread, unlike the scheduled delivery in
        // getQuestionCatName.
        getView().showCat(list);

    }
}

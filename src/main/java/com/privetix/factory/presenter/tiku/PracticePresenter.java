/*
 * Loads practice questions and passes them to the view through showQuestionData. Local database
 * reads are wrapped in Observable.create and run on the io scheduler. Server mock papers come from
 * HttpUtil, and their answers and choices are reshaped into OptionsData. The presenter also
 * submits answers, builds mock answer sheets, toggles collection and runs a timer. The timer's
 * Disposable is the only state it keeps, and destroy releases it.
 */
package com.privetix.factory.presenter.tiku;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.common.rx.RxHelper;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.constant.Config;
import com.privetix.factory.data.tiku.BaseQuestionData;
import com.privetix.factory.data.tiku.MockResultBean;
import com.privetix.factory.data.tiku.OptionsData;
import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.factory.data.tiku.db.DBUtil;
import com.privetix.factory.data.tiku.db.PracticeManager;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.trans.SchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PracticePresenter extends BasePresenter<PracticeConstruct.View> implements PracticeConstruct.Presenter {

    /**
     * Holds the timer subscription from countTime so that destroy can stop it. Stays null until
     * countTime runs.
     */
    private Disposable disposable;

    public PracticePresenter(PracticeConstruct.View view) {
        super(view);
    }

    /**
     * A catId of 0 selects a server mock paper, loaded by queryMock using mockId. Any other catId
     * reads local single-practice questions, and mockId is passed on as querySingle's page
     * argument. The spinner is shown first and is hidden in both onSuccess and onError.
     */
    @Override
    public void getPracticeQuestionData(int catId, int type, int mockId) {
        if (catId == 0) {//证明是模拟卷
            queryMock(mockId, type);
        } else {
            getView().showLoading();
            Observable.create(new ObservableOnSubscribe<List<QuestionData>>() {
                @Override
                public void subscribe(ObservableEmitter<List<QuestionData>> e) throws Exception {
                    try {
                        e.onNext(querySingle(catId, type, mockId));
                    } catch (Exception ex) {
                        e.onError(ex);
                    }
                }
            }).map(new Function<List<QuestionData>, List<QuestionData>>() {
                // subscribeOn also covers this map, so it runs on the io scheduler and each
                // PracticeManager collect lookup stays off the main thread. Questions are marked
                // in place and copied, in order, into a new list.
                @Override
                public List<QuestionData> apply(List<QuestionData> questionData) throws Exception {
                    List<QuestionData> list = new ArrayList<>();
                    for (QuestionData c : questionData) {
                        c.setCollect(PracticeManager.getInstance().queryCollect(c.getId()));
                        list.add(c);
                    }
                    return list;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<List<QuestionData>>() {
                        @Override
                        protected void onSuccess(List<QuestionData> questionData) {
                            getView().hideLoading();
                            getView().showQuestionData(questionData);
                        }


                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            getView().hideLoading();
                            getView().showLoading(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Fetches a manage mock paper by manageId and type from the server and prepares each question.
     * The category name is copied from cate_name, missing user and correct answers become empty
     * strings, and choices become labelled options. The spinner is hidden in onComplete, and
     * errors only raise a toast.
     */
    @Override
    public void getManagerMockQuestionData(int type, int manageId) {
        HttpUtil.getManagerMockQuestion(manageId, type).map(new Function<BaseResult<BaseQuestionData>, List<QuestionData>>() {
            @Override
            public List<QuestionData> apply(BaseResult<BaseQuestionData> data) throws Exception {
                List<QuestionData> list = new ArrayList<>();
                for (QuestionData c : data.getData().getQuestions()) {
                    c.setCatName(c.getCate_name());
                    // Empty or null answers become "", so the TextUtils.equals checks below
                    // compare against an empty string and mark no option as chosen.
                    c.setUserAnswer(TextUtils.isEmpty(c.getMy_answer()) ? "" : c.getMy_answer());
                    c.setCorrectAnswer(TextUtils.isEmpty(c.getReal_answer()) ? "" : c.getReal_answer());

                    List<OptionsData> choiceData = new ArrayList<>();
                    List<String> choice = c.getChoice();
                    if (choice != null && choice.size() > 0) {
                        for (int i = 0; i < choice.size(); i++) {
                            // Option i is labelled Config.OPTIONS.get(i) and is marked chosen
                            // when the user's answer equals that label. Config.OPTIONS must
                            // have at least as many entries as there are choices. For 4 choices it
                            // needs indexes 0 to 3; otherwise get(i) throws and the whole load
                            // ends in onError.
                            choiceData.add(new OptionsData(Config.OPTIONS.get(i), choice.get(i), TextUtils.equals(c.getUserAnswer(), Config.OPTIONS.get(i))));
                        }
                    }
                    c.setOptionsData(choiceData);
                    list.add(c);
                }
                return list;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<QuestionData>>() {
                    @Override
                    protected void onSuccess(List<QuestionData> questionData) {
                        getView().showQuestionData(questionData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Reads manage single-practice questions for manageId from the local database and adds each
     * question's collect flag. It uses the same io-to-main pipeline and spinner handling as the
     * category branch of getPracticeQuestionData.
     */
    @Override
    public void getManagerSingleQuestionData(int manageId) {
        getView().showLoading();
        Observable.create(new ObservableOnSubscribe<List<QuestionData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QuestionData>> e) throws Exception {
                try {
                    e.onNext(queryManageSingle(manageId));
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        }).map(new Function<List<QuestionData>, List<QuestionData>>() {
            @Override
            public List<QuestionData> apply(List<QuestionData> questionData) throws Exception {
                List<QuestionData> list = new ArrayList<>();
                for (QuestionData c : questionData) {
                    c.setCollect(PracticeManager.getInstance().queryCollect(c.getId()));
                    list.add(c);
                }
                return list;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<QuestionData>>() {
                    @Override
                    protected void onSuccess(List<QuestionData> questionData) {
                        getView().hideLoading();
                        getView().showQuestionData(questionData);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoading();
                        getView().showLoading(e.getMessage());
                    }
                });

    }

    /**
     * Reads stored single-practice questions for a category, type and page directly from DBUtil.
     * Unlike the other local loads, it adds no collect flags.
     */
    @Override
    public void querySinglePracticeRecord(int catId, int type, int page) {
        getView().showLoading();
        Observable.create(new ObservableOnSubscribe<List<QuestionData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QuestionData>> e) throws Exception {
                try {
                    e.onNext(DBUtil.getInstance().querySinglePracticeQuestion(catId, type, page));
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<QuestionData>>() {
                    @Override
                    protected void onSuccess(List<QuestionData> questionData) {
                        getView().hideLoading();
                        getView().showQuestionData(questionData);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoading();
                        getView().showLoading(e.getMessage());
                    }
                });
    }

    private List<QuestionData> querySingle(int catId, int type, int page) {
        return DBUtil.getInstance().querySinglePracticeQuestion(catId, type, page);
    }

    private List<QuestionData> queryManageSingle(int manageId) {
        return DBUtil.getInstance().queryManageSingleQuestion(manageId);
    }

    /**
     * Subscribes to RxHelper.time() and forwards each emitted Long to showTime. The error consumer
     * is empty, so a timer error ends the stream without reaching the view.
     */
    @Override
    public void countTime() {
        disposable = RxHelper.time()
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getView().showTime(aLong);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Posts one answer. Only done == 1 calls showCommitResult. For example, with done 0 the answer
     * is sent and the view gets no callback.
     */
    @Override
    public void commitMockAnswer(int questionId, String answer, int singleId, int useTime, int done) {
        HttpUtil.commitMockAnswer(questionId, answer, singleId, useTime, done).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                if (done == 1) {
                    getView().showCommitResult();
                }
            }
        });
    }

    /**
     * Works like commitMockAnswer for manage papers, with type also sent to the server.
     * showCommitResult again fires only when done is 1.
     */
    @Override
    public void commitManagerMockAnswer(int questionId, String answer, int singleId, int useTime, int done, int type) {
        HttpUtil.commitManagerMockAnswer(questionId, answer, singleId, useTime, done, type).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                if (done == 1) {
                    getView().showCommitResult();
                }
            }
        });
    }

    @Override
    public void mockResult(int mockId) {
        // Each AnswerSingleBean is added to a List<MultiItemEntity>, so it must implement that
        // interface to compile. The answer sheet keeps the server's order.
        HttpUtil.mockResult(mockId).subscribe(new BaseObserver<BaseResult<MockResultBean>>() {
            @Override
            protected void onSuccess(BaseResult<MockResultBean> mockResultBean) {
                List<MultiItemEntity> list = new ArrayList<>();
                for (MockResultBean.AnswerSingleBean a : mockResultBean.getData().getAnswer_single()) {
                    list.add(a);
                }
                getView().showMockAnwserSheet(list);
            }
        });
    }

    @Override
    public void mockManagerResult(int mockId, int type) {
        // Works like mockResult for manage papers, with type also sent to the server. The answer
        // sheet is built the same way.
        HttpUtil.mockManagerResult(mockId, type).subscribe(new BaseObserver<BaseResult<MockResultBean>>() {
            @Override
            protected void onSuccess(BaseResult<MockResultBean> mockResultBean) {
                List<MultiItemEntity> list = new ArrayList<>();
                for (MockResultBean.AnswerSingleBean a : mockResultBean.getData().getAnswer_single()) {
                    list.add(a);
                }
                getView().showMockAnwserSheet(list);
            }
        });
    }

    /**
     * When isMock is true, only the id is sent to the server and isCollect is not used. Otherwise
     * the local database is updated with isCollect on the io scheduler.
     */
    @Override
    public void collectQuestion(int id, boolean isMock, boolean isCollect) {
        if (isMock) {
            collectMockQuestion(id);
        } else {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    DBUtil.getInstance().collectQuestion(id, isCollect);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void onSuccess(Boolean aBoolean) {

                        }
                    });
        }
    }

    private void collectMockQuestion(int id) {
        HttpUtil.collectMockQuestion(id).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {

            }
        });
    }

    @Override
    public void getQuestionById(int questionId) {
        // Loads one question from the server, shapes it in much the same way as queryMock, and
        // shows it as a one-element list.
        HttpUtil.getQuestionDetailByQuestionId(questionId).subscribe(new BaseObserver<BaseResult<QuestionData>>() {
            @Override
            protected void onSuccess(BaseResult<QuestionData> data) {
                List<QuestionData> list = new ArrayList<>();
                QuestionData c = data.getData();
                List<OptionsData> choiceData = new ArrayList<>();
                c.setCatName(c.getCate_name());
                c.setUserAnswer(TextUtils.isEmpty(c.getMy_answer()) ? "" : c.getMy_answer());
                c.setCorrectAnswer(TextUtils.isEmpty(c.getReal_answer()) ? "" : c.getReal_answer());

                List<String> choice = c.getChoice();
                if (choice != null && choice.size() > 0) {
                    for (int i = 0; i < choice.size(); i++) {
                        choiceData.add(new OptionsData(Config.OPTIONS.get(i), choice.get(i), TextUtils.equals(c.getUserAnswer(), Config.OPTIONS.get(i))));
                    }
                }
                // The original title is saved as pager content before setTitle overwrites it;
                // swapping these steps would lose the passage text. For example, with type 2,
                // title "P", number 3 and question "Q", the new title is "P</br></br><b>3. Q</b>".
                c.setPagerContent(c.getTitle());
                // types 2 and 7 show the passage followed by the numbered question
                if (c.getType() == 2 || c.getType() == 7) {
                    c.setTitle(c.getTitle() + "</br></br>" + "<b>" + c.getNumber() + ". " + c.getQuestion() + "</b>");
                } else {
                    c.setTitle(c.getQuestion());
                }
                c.setOptionsData(choiceData);
                list.add(c);
                getView().showQuestionData(list);
            }
        });
    }

    @Override
    public void getSingleQuestionById(int questionId) {
        // Looks up one question by id in the local database. Threading comes from
        // SchedulerTransformer, and only onSuccess is overridden.
        Observable.create(new ObservableOnSubscribe<List<QuestionData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QuestionData>> e) throws Exception {
                try {
                    e.onNext(DBUtil.getInstance().queryQuestionByQuestionId(questionId));
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        })
                .compose(new SchedulerTransformer<List<QuestionData>>())
                .subscribe(new BaseObserver<List<QuestionData>>() {
                    @Override
                    protected void onSuccess(List<QuestionData> questionData) {
                        getView().showQuestionData(questionData);
                    }
                });
    }

    /**
     * Stops the timer started by countTime. The null check covers presenters whose timer was never
     * started.
     */
    @Override
    public void destroy() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Loads a mock paper from the server by mockId. Loading is hidden in onComplete, after the
     * list has been shown, or in onError when the request fails.
     */
    private void queryMock(int mockId, int type) {
        getView().showLoading();
        HttpUtil.getMockQuestionList(mockId)
                .map(new Function<BaseResult<BaseQuestionData>, List<QuestionData>>() {
                    @Override
                    public List<QuestionData> apply(BaseResult<BaseQuestionData> data) throws Exception {
                        List<QuestionData> list = new ArrayList<>();
                        for (QuestionData c : data.getData().getQuestions()) {
                            List<OptionsData> choiceData = new ArrayList<>();
                            // As in getManagerMockQuestionData, missing answers become "" before
                            // the options are built, so the chosen check compares strings.
                            c.setUserAnswer(TextUtils.isEmpty(c.getMy_answer())?"":c.getMy_answer());
                            c.setCorrectAnswer(TextUtils.isEmpty(c.getReal_answer())?"":c.getReal_answer());
                            List<String> choice = c.getChoice();
                            if (choice != null && choice.size() > 0) {
                                for (int i = 0; i < choice.size(); i++) {
                                    choiceData.add(new OptionsData(Config.OPTIONS.get(i), choice.get(i), TextUtils.equals(c.getUserAnswer(), Config.OPTIONS.get(i))));
                                }
                            }
                            // pagerContent keeps the server title, and then title is replaced by
                            // the question text. This order matters because setTitle overwrites
                            // what getTitle returns. Unlike getQuestionById, type 2 and 7
                            // questions are not combined here.
                            c.setPagerContent(c.getTitle());
                            c.setTitle(c.getQuestion());
                            c.setCatName(c.getCate_name());
                            c.setOptionsData(choiceData);
                            list.add(c);
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<QuestionData>>() {
                    @Override
                    protected void onSuccess(List<QuestionData> questionData) {
                        getView().showQuestionData(questionData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoading();
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }
                });
    }
}

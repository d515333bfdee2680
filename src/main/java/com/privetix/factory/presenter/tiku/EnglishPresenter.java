/*
 * Loads English exam questions either from the local database or from the mock-exam endpoint,
 * reshapes them into passage groups and hands them to the view. It also runs a timer, submits
 * answers and toggles collection. A category id of zero routes to the network mock query; any
 * other category reads stored practice questions off the main thread. Network mock results are
 * mapped into QuestionData with option lists and answer fields, then grouped by
 * filterEnglishMockResult before display. The timer subscription is kept in a field so destroy can
 * dispose it.
 */
package com.privetix.factory.presenter.tiku;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.common.rx.RxHelper;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.constant.Config;
import com.privetix.factory.data.tiku.BaseQuestionData;
import com.privetix.factory.data.tiku.OptionsData;
import com.privetix.factory.data.tiku.PracticeEnglishData;
import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.factory.data.tiku.db.DBUtil;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;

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

public class EnglishPresenter extends BasePresenter<EnglishConstruct.View> implements EnglishConstruct.Presenter {

    /**
     * Holds the timer subscription created in countTime; it stays null until countTime runs, and
     * destroy disposes it.
     */
    private Disposable disposable;

    public EnglishPresenter(EnglishConstruct.View view) {
        super(view);
    }

    @Override
    public void getQuestionReadAData(int catId, int type, int mockId, int readType) {
        //阅读文章
        queryEnglishSingle(catId, type, mockId, readType);
    }

    @Override
    public void getPracticeQuestionData(int catId, int type, int mockId) {
        // Zero marks a mock exam, which is loaded from the server by mockId. Other categories come
        // from the local database with readType 0, meaning every passage is returned.
        if (catId == 0) {
            queryMock(mockId);
        } else {
            queryEnglishSingle(catId, type, mockId, 0);
        }
    }

    @Override
    public void getMockQuestionDetail(int mockId) {
        // Unlike queryMock, this path shows no loading indicator and does not report the question
        // count; it only delivers the grouped passages.
        HttpUtil.getMockQuestionList(mockId)
                .map(new Function<BaseResult<BaseQuestionData>, List<QuestionData>>() {
                    @Override
                    public List<QuestionData> apply(BaseResult<BaseQuestionData> result) throws Exception {
                        List<QuestionData> questionDatas = new ArrayList<>();

                        // Each QuestionData is updated in place and reused in the output list, so
                        // the result has one entry per server question, in server order.
                        for (QuestionData question : result.getData().getQuestions()) {
                            List<OptionsData> optionsDataList = new ArrayList<>();
                            List<String> options = question.getChoice();

                            // Questions without choices get an empty options list rather than
                            // null.
                            if (options != null && options.size() > 0) {
                                for (int i = 0; i < options.size(); i++) {
                                    // The i-th choice is labelled with Config.OPTIONS.get(i).
                                    // It counts as selected when that label equals my_answer.
                                    optionsDataList.add(new OptionsData(Config.OPTIONS.get(i), options.get(i),
                                            TextUtils.equals(question.getMy_answer(), Config.OPTIONS.get(i))));
                                }
                            }

                            // Page content must be read from the title before the next line
                            // overwrites the title with the question text. When the title is
                            // empty, the question text itself becomes the page content, so
                            // pagerContent is never taken from an empty title here.
                            question.setPagerContent(TextUtils.isEmpty(question.getTitle()) ? question.getQuestion() : question.getTitle());
                            question.setTitle(question.getQuestion());
                            question.setCatName(question.getCate_name());
                            // The raw server answer fields are copied into userAnswer and
                            // correctAnswer; my_answer is the same value used above to mark the
                            // selected option.
                            question.setUserAnswer(question.getMy_answer());
                            question.setCorrectAnswer(question.getReal_answer());
                            question.setOptionsData(optionsDataList);

                            questionDatas.add(question);
                        }

                        return questionDatas;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<QuestionData>>() {
                    @Override
                    protected void onSuccess(List<QuestionData> questionDataList) {
                        // The view receives passages grouped by category, not the flat list.
                        getView().showEnglishQuestion(filterEnglishMockResult(questionDataList));

                        Log.e("showQuestionData", questionDataList.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are also shown as a short toast of the exception message, in
                        // addition to the base observer's handling.
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * 查看练习记录
     */
    private void queryEnglishSingle(int catId, int type, int mockId, int readType) {
        // The database query runs inside Observable.create so it executes on the io scheduler, and
        // any exception is passed to onError instead of escaping the emitter.
        Observable.create(new ObservableOnSubscribe<List<PracticeEnglishData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PracticeEnglishData>> emitter) throws Exception {
                try {
                    List<PracticeEnglishData> mPracticeEnglishData = DBUtil.getInstance().queryEnglishSinglePracticeQuestion(catId, type, mockId);
                    // readType 0 asks for every passage. A value of 1 to 4 selects one passage,
                    // but only when exactly four passages exist; otherwise the full list is sent.
                    // For example, readType 3 with four passages emits a one-element list holding
                    // index 2.
                    if (readType == 0 || mPracticeEnglishData.size() != 4) {
                        emitter.onNext(mPracticeEnglishData);
                    } else {
                        List<PracticeEnglishData> questionReadAData = new ArrayList<>();
                        questionReadAData.add(mPracticeEnglishData.get(readType - 1));
                        emitter.onNext(questionReadAData);
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<PracticeEnglishData>>() {
                    @Override
                    protected void onSuccess(List<PracticeEnglishData> englishData) {
                        // The total counts the questions inside each passage: passages holding 5
                        // and 10 questions give 15. It is reported before the passages themselves.
                        int questionNum = 0;
                        for (PracticeEnglishData practiceData : englishData) {
                            questionNum += practiceData.getOpData().size();
                        }
                        getView().showAllQuestionNum(questionNum);
                        getView().showEnglishQuestion(englishData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the error message is passed to the view's showLoading.
                        getView().showLoading(e.getMessage());
                    }
                });
    }

    @Override
    public void countTime() {

        // RxHelper.time() emits Long ticks that are forwarded to the view. The subscription is
        // stored so destroy can stop it, and the error consumer ignores failures.
        disposable = RxHelper.time().subscribe(new Consumer<Long>() {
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

    @Override
    public void commitMockAnswer(int questionId, String answer, int singleId, int useTime, int done) {
        HttpUtil.commitMockAnswer(questionId, answer, singleId, useTime, done)
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {

                        // The answer is submitted on every call, but the view is told only when
                        // done equals 1; any other value submits without a view callback.
                        if (done == 1) {
                            getView().showCommitResult();
                        }
                    }
                });
    }

    @Override
    public void collectQuestion(int questionId, boolean isMock, boolean isCollect) {
        // Mock questions are collected on the server, and the response's success flag goes to the
        // view. Other questions are updated in the local database with the isCollect flag on the
        // io scheduler.
        if (isMock) {
            HttpUtil.collectMockQuestion(questionId)
                    .subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult result) {
                            getView().showCollectResult(result.isSuccess());
                        }
                    });

        } else {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    try {
                        DBUtil.getInstance().collectQuestion(questionId, isCollect);
                        // True is emitted only after the database call, so the view sees success
                        // only when collectQuestion returned without throwing.
                        emitter.onNext(true);
                    } catch (Exception e) {
                        emitter.onError(e);
                        emitter.onNext(false);
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void onSuccess(Boolean isSuccess) {
                            getView().showCollectResult(isSuccess);
                        }
                    });
        }
    }

    @Override
    public void destroy() {
        // The null check covers a presenter destroyed before countTime ever ran.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 查询英语模拟考试数据
     */
    private void queryMock(int id) {

        // Loading starts before the request and is hidden in onComplete or onError.
        getView().showLoading();
        HttpUtil.getMockQuestionList(id)
                .map(new Function<BaseResult<BaseQuestionData>, List<QuestionData>>() {
                    @Override
                    public List<QuestionData> apply(BaseResult<BaseQuestionData> queryQuestionDataBaseResult) throws Exception {
                        List<QuestionData> questionDatas = new ArrayList<>();
                        // This is the same mapping as getMockQuestionDetail, except that page
                        // content is copied from the title even when the title is empty.
                        for (QuestionData questionData : queryQuestionDataBaseResult.getData().getQuestions()) {
                            List<OptionsData> optionsDataList = new ArrayList<>();
                            List<String> options = questionData.getChoice();

                            if (options != null && options.size() > 0) {
                                for (int i = 0; i < options.size(); i++) {
                                    optionsDataList.add(new OptionsData(Config.OPTIONS.get(i), options.get(i),
                                            TextUtils.equals(questionData.getMy_answer(), Config.OPTIONS.get(i))));
                                }
                            }
                            // Page content takes the title before setTitle below replaces it with
                            // the question text; an empty title stays empty here.
                            questionData.setPagerContent(questionData.getTitle());
                            questionData.setTitle(questionData.getQuestion());
                            questionData.setCatName(questionData.getCate_name());
                            questionData.setUserAnswer(questionData.getMy_answer());
                            questionData.setCorrectAnswer(questionData.getReal_answer());
                            questionData.setOptionsData(optionsDataList);

                            questionDatas.add(questionData);
                        }

                        return questionDatas;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<QuestionData>>() {
                    @Override
                    protected void onSuccess(List<QuestionData> questionDatas) {
                        // The count is taken from the flat list before grouping.
                        getView().showAllQuestionNum(questionDatas.size());
                        getView().showEnglishQuestion(filterEnglishMockResult(questionDatas));

                        Log.e("showQuestionData", questionDatas.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShort(e.getMessage());
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().hideLoading();
                    }
                });

    }

    /**
     * Splits a flat question list into passage groups by category id and returns them in a fixed
     * order: 7/22, the four 8/23 parts, 9/24, 10/25, the first unmatched question alone, then all
     * remaining unmatched questions. Each group takes its page content and category id from its
     * first question, and empty groups are left out.
     */
    private List<PracticeEnglishData> filterEnglishMockResult(List<QuestionData> questionData) {
        List<PracticeEnglishData> practiceEnglishData = new ArrayList<>();
        List<QuestionData> cat7Part = new ArrayList<>();
        List<QuestionData> cat8Part1 = new ArrayList<>();
        List<QuestionData> cat8Part2 = new ArrayList<>();
        List<QuestionData> cat8Part3 = new ArrayList<>();
        List<QuestionData> cat8Part4 = new ArrayList<>();
        List<QuestionData> cat9Part = new ArrayList<>();
        List<QuestionData> cat10Part = new ArrayList<>();
        List<QuestionData> firstPart = new ArrayList<>();
        List<QuestionData> otherPart = new ArrayList<>();

        // Matched cases end with continue, so only questions whose category fits no case reach the
        // first/other split below.
        for (QuestionData qData : questionData) {
            switch (qData.getCatId()) {
                case 7:
                case 22:
                    cat7Part.add(qData);
                    continue;
                case 8:
                case 23:
                    // Category 8/23 questions fill blocks of five in arrival order, so 12 such
                    // questions give parts of 5, 5 and 2. Once all four parts hold five, further
                    // ones are not added to any group.
                    if (cat8Part1.size() < 5) {
                        cat8Part1.add(qData);
                    } else if (cat8Part2.size() < 5) {
                        cat8Part2.add(qData);
                    } else if (cat8Part3.size() < 5) {
                        cat8Part3.add(qData);
                    } else if (cat8Part4.size() < 5) {
                        cat8Part4.add(qData);
                    }
                    continue;
                case 9:
                case 24:
                    cat9Part.add(qData);
                    continue;
                case 10:
                case 25:
                    cat10Part.add(qData);
                    continue;
            }

            // The first unmatched question becomes its own group; every later unmatched question
            // joins otherPart.
            if (firstPart.size() < 1) {
                firstPart.add(qData);
            } else {
                otherPart.add(qData);
            }
        }

        if (cat7Part.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat7Part, cat7Part.get(0).getPagerContent(), cat7Part.get(0).getCatId()));
        }
        if (cat8Part1.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat8Part1, cat8Part1.get(0).getPagerContent(), cat8Part1.get(0).getCatId()));
        }
        if (cat8Part2.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat8Part2, cat8Part2.get(0).getPagerContent(), cat8Part2.get(0).getCatId()));
        }
        if (cat8Part3.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat8Part3, cat8Part3.get(0).getPagerContent(), cat8Part3.get(0).getCatId()));
        }
        if (cat8Part4.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat8Part4, cat8Part4.get(0).getPagerContent(), cat8Part4.get(0).getCatId()));
        }
        if (cat9Part.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat9Part, cat9Part.get(0).getPagerContent(), cat9Part.get(0).getCatId()));
        }
        if (cat10Part.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(cat10Part, cat10Part.get(0).getPagerContent(), cat10Part.get(0).getCatId()));
        }
        if (firstPart.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(firstPart, firstPart.get(0).getPagerContent(), firstPart.get(0).getCatId()));
        }
        if (otherPart.size() > 0) {
            practiceEnglishData.add(new PracticeEnglishData(otherPart, otherPart.get(0).getPagerContent(), otherPart.get(0).getCatId()));
        }

        // An empty input returns an empty list.
        return practiceEnglishData;
    }
}

/*
 * Calls HttpSentenceUtil through its Companion for a sentence's analysis, for collecting the
 * sentence and for collecting one of its words, and reports each outcome to the view. Every
 * callback goes through isSuccess, which drops responses when no view is attached and shows the
 * server's message on failure. Only getParsing also requires non-null data, since the collect
 * calls hand the view nothing but the fact that they went through.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.sentence.SentenceSplitData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpSentenceUtil;

/**
 * Loads a sentence's analysis and collects the sentence or its words.
 */
public class SentenceCollectLineDetailPresenter extends BasePresenter<SentenceCollectLineDetailConstruct.View> implements SentenceCollectLineDetailConstruct.Presenter {

    public SentenceCollectLineDetailPresenter(SentenceCollectLineDetailConstruct.View view) {
        super(view);
    }

    @Override
    public void getParsing(int sentenceId) {
        HttpSentenceUtil.Companion.analysisDetail(sentenceId)
                .subscribe(new BaseObserver<BaseResult<SentenceSplitData>>() {
                    @Override
                    protected void onSuccess(BaseResult<SentenceSplitData> result) {
                        // The data check comes after isSuccess, so a failure has already shown its
                        // message and a success without data is dropped silently.
                        if (isSuccess(result) && result.getData() != null) {
                            getView().setParsing(result.getData());
                        }
                    }
                });
    }

    @Override
    public void collectSentence(int sentenceId) {
        HttpSentenceUtil.Companion.collectSentence(sentenceId)
                .subscribe(new BaseObserver<BaseResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseResult<Object> result) {
                        // The view gets no state back, only that the call succeeded; it must know
                        // itself whether the sentence is now collected.
                        if (isSuccess(result)) {
                            getView().saveCollectResult();
                        }
                    }
                });
    }

    @Override
    public void collectWord(int sentenceId, String word) {
        // Both the sentence id and the word are passed to collectWords as given.
        HttpSentenceUtil.Companion.collectWords(sentenceId, word)
                .subscribe(new BaseObserver<BaseResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseResult<Object> result) {
                        if (isSuccess(result)) {
                            getView().saveCollectWordResult();
                        }
                    }
                });
    }

    /**
     * True when a view is attached and the result succeeded; another code shows its message.
     */
    private boolean isSuccess(BaseResult<?> result) {
        if (getView() == null) {
            return false;
        }
        // On failure the message is shown here and false is returned, so the three callers only
        // act on success.
        if (!result.isSuccess()) {
            getView().showError(result.getMessage());
            return false;
        }
        return true;
    }
}

/*
 * Sends each step of the sentence split exercise through HttpSentenceUtil and reports the answer
 * to the view. submitApartOne checks the split, submitApartTwo saves a translation, nextSentence
 * loads the following sentence and collectSentence collects or uncollects it. Every callback first
 * passes the result through isSuccess, which drops it when no view is attached and shows the
 * server message on failure. The three steps that return data also skip the view when the data is
 * null, while collectSentence needs only success.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.sentence.SentenceSplitData;
import com.privetix.factory.data.sentence.SentenceSplitPartOneData;
import com.privetix.factory.data.sentence.SentenceSplitTargetData;
import com.privetix.factory.data.sentence.SentenceSplitTranslateData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpSentenceUtil;

/**
 * Sends the steps of the sentence split exercise.
 */
public class SentenceSplitPresenter extends BasePresenter<SentenceSplitConstruct.View> implements SentenceSplitConstruct.Presenter {

    public SentenceSplitPresenter(SentenceSplitConstruct.View view) {
        super(view);
    }

    @Override
    public void submitApartOne(SentenceSplitPartOneData data) {
        HttpSentenceUtil.Companion.submitApartOne(data)
                .subscribe(new BaseObserver<BaseResult<SentenceSplitData>>() {
                    @Override
                    protected void onSuccess(BaseResult<SentenceSplitData> result) {
                        // A successful result with null data is ignored silently: neither
                        // saveSubmitPartOneResult nor showError is called.
                        if (isSuccess(result) && result.getData() != null) {
                            getView().saveSubmitPartOneResult(result.getData());
                        }
                    }
                });
    }

    @Override
    public void submitApartTwo(int sentenceId, String translation) {
        HttpSentenceUtil.Companion.submitApartTwo(sentenceId, translation)
                .subscribe(new BaseObserver<BaseResult<SentenceSplitTranslateData>>() {
                    @Override
                    protected void onSuccess(BaseResult<SentenceSplitTranslateData> result) {
                        if (isSuccess(result) && result.getData() != null) {
                            getView().saveSubmitPartTwoResult(result.getData());
                        }
                    }
                });
    }

    @Override
    public void nextSentence(int sentenceId) {
        HttpSentenceUtil.Companion.nextSentence(sentenceId)
                .subscribe(new BaseObserver<BaseResult<SentenceSplitTargetData>>() {
                    @Override
                    protected void onSuccess(BaseResult<SentenceSplitTargetData> result) {
                        if (isSuccess(result) && result.getData() != null) {
                            getView().saveNextSentenceResult(result.getData());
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
                        // Only success matters here; whatever data the result carries is not
                        // passed on.
                        if (isSuccess(result)) {
                            getView().saveCollectResult();
                        }
                    }
                });
    }

    /**
     * True when a view is attached and the result succeeded; another code shows its message.
     */
    private boolean isSuccess(BaseResult<?> result) {
        // Checked first so that showError below never runs on a detached view; returning false
        // makes every caller skip the view as well.
        if (getView() == null) {
            return false;
        }
        // On failure the message is shown here, so callers only handle the success branch.
        if (!result.isSuccess()) {
            getView().showError(result.getMessage());
            return false;
        }
        return true;
    }
}

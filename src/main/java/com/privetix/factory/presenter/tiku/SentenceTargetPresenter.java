/*
 * Loads the sentence to split for a given type with getData and collects one of its words with
 * collectWord, both through HttpSentenceUtil. Each response is dropped when the view is gone, and
 * a failure shows the server message through showError.
 */
package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.sentence.SentenceSplitTargetData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpSentenceUtil;

/**
 * Loads the sentence to split and collects its words.
 */
public class SentenceTargetPresenter extends BasePresenter<SentenceTargetConstruct.View> implements SentenceTargetConstruct.Presenter {

    public SentenceTargetPresenter(SentenceTargetConstruct.View view) {
        super(view);
    }

    @Override
    public void getData(int type) {
        HttpSentenceUtil.Companion.getSentenceDismantle(type)
                .subscribe(new BaseObserver<BaseResult<SentenceSplitTargetData>>() {
                    @Override
                    protected void onSuccess(BaseResult<SentenceSplitTargetData> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A successful result without data leaves the view as it was, and nothing
                        // is shown for it.
                        if (!result.isSuccess()) {
                            getView().showError(result.getMessage());
                        } else if (result.getData() != null) {
                            getView().setData(result.getData());
                        }
                    }
                });
    }

    @Override
    public void collectWord(int sentenceId, String word) {
        HttpSentenceUtil.Companion.collectWords(sentenceId, word)
                .subscribe(new BaseObserver<BaseResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Unlike getData, success here needs no data: the view only learns that
                        // the collect request went through, and no word or state is passed back.
                        if (result.isSuccess()) {
                            getView().saveCollectResult();
                        } else {
                            getView().showError(result.getMessage());
                        }
                    }
                });
    }
}

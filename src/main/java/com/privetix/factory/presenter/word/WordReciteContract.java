package com.privetix.factory.presenter.word;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.data.ReciteWordData;

/**
 * Contract of the word recite screen.
 */
public interface WordReciteContract {

    interface View extends BaseContract.View<WordReciteContract.Presenter> {
        /**
         * The recite status was saved; gets the type that was sent.
         */
        void setReciteStatsuSuccess(int type);

        void wordDetail(ReciteWordData data);

        /**
         * Collecting the word went through; the result carries the new collect state.
         */
        void showCollectStatus(BaseResult result);
    }

    interface Presenter extends BaseContract.Presenter {

        void getWordById(String packId, int wordId);

        void setReciteStatus(String packId, int wordId, int status);

        void setWordCollected(String wordId);
    }
}

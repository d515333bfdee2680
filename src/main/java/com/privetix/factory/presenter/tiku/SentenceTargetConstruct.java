package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.sentence.SentenceSplitTargetData;

/**
 * Contract of the sentence split start page: today's sentence, its key words and the counts.
 */
public interface SentenceTargetConstruct {

    interface View extends BaseContract.View<SentenceTargetConstruct.Presenter> {

        void setData(SentenceSplitTargetData data);

        /**
         * Collecting or uncollecting a word went through.
         */
        void saveCollectResult();
    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * Loads the sentence to split for this sentence type.
         */
        void getData(int type);

        void collectWord(int sentenceId, String word);
    }
}

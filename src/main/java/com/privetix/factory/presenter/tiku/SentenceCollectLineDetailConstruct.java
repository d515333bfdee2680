package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.sentence.SentenceSplitData;

/**
 * Contract of a collected sentence's detail: its analysis and the collect actions.
 */
public interface SentenceCollectLineDetailConstruct {

    interface View extends BaseContract.View<SentenceCollectLineDetailConstruct.Presenter> {

        /**
         * The sentence's analysis: the user's split, the words, the translation.
         */
        void setParsing(SentenceSplitData data);

        /**
         * Collecting or uncollecting the sentence went through.
         */
        void saveCollectResult();

        /**
         * Collecting or uncollecting a word went through.
         */
        void saveCollectWordResult();
    }

    interface Presenter extends BaseContract.Presenter {

        void getParsing(int sentenceId);

        void collectSentence(int sentenceId);

        void collectWord(int sentenceId, String word);
    }
}

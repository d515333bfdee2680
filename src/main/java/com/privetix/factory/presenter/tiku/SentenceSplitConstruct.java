package com.privetix.factory.presenter.tiku;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.sentence.SentenceSplitData;
import com.privetix.factory.data.sentence.SentenceSplitPartOneData;
import com.privetix.factory.data.sentence.SentenceSplitTargetData;
import com.privetix.factory.data.sentence.SentenceSplitTranslateData;

/**
 * Contract of the sentence split exercise: split the sentence (part one), translate it (part
 * two), then go on with the next sentence.
 */
public interface SentenceSplitConstruct {

    interface View extends BaseContract.View<SentenceSplitConstruct.Presenter> {

        /**
         * The split was checked; gets the reference split and analysis.
         */
        void saveSubmitPartOneResult(SentenceSplitData data);

        /**
         * The translation was saved; gets the reference translation.
         */
        void saveSubmitPartTwoResult(SentenceSplitTranslateData data);

        void saveNextSentenceResult(SentenceSplitTargetData data);

        /**
         * Collecting or uncollecting the sentence went through.
         */
        void saveCollectResult();
    }

    interface Presenter extends BaseContract.Presenter {

        void submitApartOne(SentenceSplitPartOneData data);

        void submitApartTwo(int sentenceId, String translation);

        /**
         * Loads the sentence after sentenceId.
         */
        void nextSentence(int sentenceId);

        void collectSentence(int sentenceId);
    }
}

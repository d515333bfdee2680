package com.privetix.factory.presenter.word;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.word.PackInfoBean;
import com.privetix.factory.data.word.data.WordHomeData;

/**
 * Contract of the word-pack home screen.
 */
public interface WordHomeContract {

    interface View extends BaseContract.View<WordHomeContract.Presenter> {

        void getPackInfoSuccess(WordHomeData data);

        /**
         * The recite order was saved; gets the pack whose order was sent.
         */
        void setReciteOrderSuccess(PackInfoBean packInfoBean);
    }

    interface Presenter extends BaseContract.Presenter {

        void getPackInfo(String id);

        void setOrderRecite(PackInfoBean packInfoBean);
    }
}

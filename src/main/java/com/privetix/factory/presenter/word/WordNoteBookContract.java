package com.privetix.factory.presenter.word;

import com.privetix.common.factory.presenter.BaseContract;

import java.util.List;

/**
 * Contract of the word notebook list.
 */
public interface WordNoteBookContract {

    interface View extends BaseContract.View<WordNoteBookContract.Presenter> {
        /**
         * The words of the notebook.
         */
        void getDataResult(List<?> words);
    }

    interface Presenter extends BaseContract.Presenter {

        void getDataList(int size, int position, int type, boolean isShowDialog);
    }
}

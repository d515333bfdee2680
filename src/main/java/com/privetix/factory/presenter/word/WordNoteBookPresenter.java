/*
 * Loads the word notebook for one type through HttpWordUtil and passes the response's words list
 * to WordNoteBookContract.View. There is no error callback here, so a failed request leaves the
 * view without a result.
 */
package com.privetix.factory.presenter.word;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.data.WordNoteData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpWordUtil;

public class WordNoteBookPresenter extends BasePresenter<WordNoteBookContract.View> implements WordNoteBookContract.Presenter {

    public WordNoteBookPresenter(WordNoteBookContract.View view) {
        super(view);
    }

    @Override
    public void getDataList(int size, int position, int type, boolean isShowDialog) {
        HttpWordUtil.getWordNoteBook(type)
                .subscribe(new BaseObserver<BaseResult<WordNoteData>>() {
                    @Override
                    protected void onSuccess(BaseResult<WordNoteData> netObjectResult) {
                        if (getView() != null) {
                            // The response data must be non-null here; only its words list is
                            // forwarded, not the rest of WordNoteData.
                            getView().getDataResult(netObjectResult.getData().getWords_list());
                        }
                    }
                });
    }
}

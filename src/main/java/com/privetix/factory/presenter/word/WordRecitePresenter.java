/*
 * Backs the word recite screen with three independent requests through HttpWordUtil: fetch one
 * word of a pack, save its recite status, and set its collected flag. Each success callback checks
 * getView() and then calls one view method. Errors are left to BaseObserver.
 */
package com.privetix.factory.presenter.word;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.data.ReciteWordData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpWordUtil;

public class WordRecitePresenter extends BasePresenter<WordReciteContract.View> implements WordReciteContract.Presenter {

    public WordRecitePresenter(WordReciteContract.View view) {
        super(view);
    }

    @Override
    public void getWordById(String packId, int wordId) {
        HttpWordUtil.getWordInfoById(packId, wordId)
                .subscribe(new BaseObserver<BaseResult<ReciteWordData>>() {
                    @Override
                    protected void onSuccess(BaseResult<ReciteWordData> netObjectResult) {
                        if (getView() != null) {
                            // No result flag is checked, so whatever data the response carries,
                            // including null, reaches the view.
                            getView().wordDetail(netObjectResult.getData());
                        }
                    }
                });
    }

    @Override
    public void setReciteStatus(String packId, int wordId, int status) {
        HttpWordUtil.setReciteStatus(packId, wordId, status)
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        if (getView() != null) {
                            // The view gets the status that was sent, not a value read from the
                            // response.
                            getView().setReciteStatsuSuccess(status);
                        }
                    }
                });
    }


    @Override
    public void setWordCollected(String wordId) {
        // Only the word id is sent, so the request carries no target state; the whole BaseResult
        // goes to the view, which reads the outcome from it.
        HttpWordUtil.setWordCollect(wordId)
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        if (getView() != null) {
                            getView().showCollectStatus(baseResult);
                        }
                    }
                });
    }
}

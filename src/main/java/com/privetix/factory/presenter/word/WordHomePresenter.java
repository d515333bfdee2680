/*
 * Drives the word-pack home screen. getPackInfo loads one pack and shows a loading indicator while
 * the request runs. setOrderRecite saves the recite order for a pack and, on success, passes the
 * same bean back to the view.
 */
package com.privetix.factory.presenter.word;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.PackInfoBean;
import com.privetix.factory.data.word.data.WordHomeData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpWordUtil;

public class WordHomePresenter extends BasePresenter<WordHomeContract.View> implements WordHomeContract.Presenter {

    public WordHomePresenter(WordHomeContract.View view) {
        super(view);
    }

    @Override
    public void getPackInfo(String id) {
        // getView() is used here without a null check, so getPackInfo must be called while the
        // view is attached; the indicator shown here is hidden in both onSuccess and onError.
        getView().showLoading();
        HttpWordUtil.getWordPackInfo(id)
                .subscribe(new BaseObserver<BaseResult<WordHomeData>>() {
                    @Override
                    protected void onSuccess(BaseResult<WordHomeData> baseResult) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().getPackInfoSuccess(baseResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs first, and the indicator is
                        // hidden afterwards so it does not stay on after a failed request.
                        super.onError(e);
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void setOrderRecite(PackInfoBean packInfoBean) {
        HttpWordUtil.setOrderRecite(packInfoBean.getCategoryId(), packInfoBean.getWordReciteInfo().getType())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        if (getView() != null) {
                            getView().setReciteOrderSuccess(packInfoBean);
                        }
                    }
                });
    }
}

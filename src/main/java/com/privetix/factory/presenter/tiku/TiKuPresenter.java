/*
 * Loads the question bank home screen: each method sends one request through HttpUtil or
 * HttpRemarksUtil and, on success, hands part of the response to the matching TiKuConstruct.View
 * method. The four calls share no state and can be made in any order. Only onSuccess is
 * overridden, so a failed request gets BaseObserver's own handling and the view gets no callback.
 * Each callback checks getView() first, so a response that arrives when getView() returns null is
 * dropped.
 */
package com.privetix.factory.presenter.tiku;

import android.text.TextUtils;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.InitData;
import com.privetix.factory.data.course.index.CourseIndexBean;
import com.privetix.factory.data.remarks.index.RemarksIndexBean;
import com.privetix.factory.data.tiku.TikuAdBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.net.HttpUtil;

public class TiKuPresenter extends BasePresenter<TiKuConstruct.View> implements TiKuConstruct.Presenter {

    public TiKuPresenter(TiKuConstruct.View view) {
        super(view);
    }

    @Override
    public void initIndex() {
        HttpUtil.initIndex()
                .subscribe(new BaseObserver<BaseResult<InitData>>() {
                    @Override
                    protected void onSuccess(BaseResult<InitData> baseResult) {
                        // Unlike the other three calls, the result flag is not checked here, so
                        // the data reaches the view exactly as returned, even when it is null.
                        if (getView() != null) {
                            getView().showIndex(baseResult.getData());
                        }
                    }
                });
    }

    @Override
    public void getAd() {
        HttpUtil.getTikuAd()
                .subscribe(new BaseObserver<BaseResult<TikuAdBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<TikuAdBean> baseResult) {
                        // The ad is shown only when the call succeeded and the data carries an
                        // image; a result whose image string is null or empty is dropped without
                        // any callback.
                        if (baseResult.isSuccess() && getView() != null && baseResult.getData() != null && !TextUtils.isEmpty(baseResult.getData().getImage())) {
                            getView().showAd(baseResult.getData());
                        }
                    }
                });
    }

    @Override
    public void getRemarksIndex(int type) {
        HttpRemarksUtil.getRemarksIndex(type)
                .subscribe(new BaseObserver<BaseResult<RemarksIndexBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<RemarksIndexBean> baseResult) {
                        if (baseResult.isSuccess() && getView() != null) {
                            // The hot list is the inner data field of the response's data, not the
                            // RemarksIndexBean itself.
                            getView().showHot(baseResult.getData().getData());
                        }
                    }
                });
    }

    @Override
    public void getBanner() {
        HttpUtil.getTiKuBanner()
                .subscribe(new BaseObserver<BaseResult<CourseIndexBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<CourseIndexBean> baseResult) {
                        if (baseResult.isSuccess() && getView() != null) {
                            getView().showBanner(baseResult.getData().getBanner());
                        }
                    }
                });
    }
}

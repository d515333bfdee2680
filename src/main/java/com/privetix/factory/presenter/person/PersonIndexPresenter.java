/*
 * Shows the logged-out header at once when nobody is logged in. Otherwise it refreshes the user
 * from the server and shows the normal header with the fresh user or the stored one. Only after
 * that does it load the learning figures through getIndexData. getIndexData is reached both from
 * the success path and from onFail, as long as the account is still logged in.
 */
package com.privetix.factory.presenter.person;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.accout.User;
import com.privetix.factory.data.person.index.IndexInfoBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpPersonUtil;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.factory.persistence.Account;

/**
 * Loads the personal center header. When logged in, the user is read again from the server
 * (HttpUtil.getUserInfoSimple stores it in Account), then the learning figures are loaded.
 */
public class PersonIndexPresenter extends BasePresenter<PersonIndexConstruct.View> implements PersonIndexConstruct.Presenter {

    public PersonIndexPresenter(PersonIndexConstruct.View view) {
        super(view);
    }

    @Override
    public void getPersonBaseInfo() {
        if (!Account.isLogin()) {
            // This runs synchronously, so the view is expected to be attached here; the async
            // callbacks below check for null because they run later.
            getView().showUNLoginUI();
            return;
        }
        HttpUtil.getUserInfoSimple()
                .subscribe(new BaseObserver<BaseResult<User>>() {
                    @Override
                    protected void onSuccess(BaseResult<User> result) {
                        if (getView() == null) {
                            return;
                        }
                        // On another code the stored user is shown as it is.
                        getView().showNormalUI(result.isSuccess() && result.getData() != null ? result.getData() : Account.getUser());
                        // The figures are requested only after the header is shown, whether the
                        // code was a success or not.
                        getIndexData();
                    }

                    @Override
                    public void onFail(ResponseThrowable responseThrowable) {
                        super.onFail(responseThrowable);
                        if (getView() == null) {
                            return;
                        }
                        // Code 99 has logged the account out; other failures keep the stored user.
                        if (Account.isLogin()) {
                            getView().showNormalUI(Account.getUser());
                            getIndexData();
                        } else {
                            getView().showUNLoginUI();
                        }
                    }
                });
    }

    private void getIndexData() {
        HttpPersonUtil.getPersonInfoCenter()
                .subscribe(new BaseObserver<BaseResult<IndexInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<IndexInfoBean> result) {
                        // On a non-success code the figures stay as they were and no error is
                        // shown; a success can still pass null data.
                        if (result.isSuccess() && getView() != null) {
                            getView().showIndexData(result.getData());
                        }
                    }
                });
    }
}

package com.privetix.factory.presenter.login;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.data.accout.User;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.trans.SchedulerTransformer;

import io.reactivex.Observable;

/**
 * Logs in by account + password or by phone + SMS code. HttpUtil stores the account and the
 * profile on success; the view is told only when the whole flow succeeded.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void loginAccount(String account, String password) {
        HttpUtil.loginAccount(account, password)
                .subscribe(new BaseObserver<BaseResult<User>>() {
                    @Override
                    protected void onSuccess(BaseResult<User> result) {
                        onLoginResult(result);
                    }
                });
    }

    @Override
    public void getVerifyCode(String phone) {
        // The request is raw (no transformer), so the threads are set here. The fields go out
        // in the order phoneNum, type, code.
        Observable.wrap(HttpUtil.getVerifyCode(phone, Constant.LOGIN_TYPE, ""))
                .compose(new SchedulerTransformer<BaseResult>())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        if (!result.isSuccess() && getView() != null) {
                            getView().showError(result.getMessage());
                        }
                    }
                });
    }

    @Override
    public void loginSMS(String phone, String code) {
        HttpUtil.loginSMS(phone, code)
                .subscribe(new BaseObserver<BaseResult<User>>() {
                    @Override
                    protected void onSuccess(BaseResult<User> result) {
                        onLoginResult(result);
                    }
                });
    }

    private void onLoginResult(BaseResult<User> result) {
        if (getView() == null) {
            return;
        }
        if (result.isSuccess()) {
            getView().LoginSuccess();
        } else {
            getView().showError(result.getMessage());
        }
    }
}

package com.privetix.factory.presenter.register;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.constant.Constant;
import com.privetix.factory.data.accout.User;
import com.privetix.factory.data.login.CodeData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.trans.SchedulerTransformer;

import io.reactivex.Observable;

/**
 * Sends register codes and registers accounts. HttpUtil.register logs the new account in and
 * stores its profile; the view is told only when that whole flow succeeded.
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * Value of the register "type" field, as in find-pass: 1 phone number, 2 e-mail address.
     */
    private static final String ACCOUNT_PHONE = "1";
    private static final String ACCOUNT_EMAIL = "2";

    public RegisterPresenter(RegisterContract.View view) {
        super(view);
    }

    @Override
    public void getCode(String account, boolean isPhone) {
        if (isPhone) {
            // The request is raw (no transformer), so the threads are set here. The fields go out
            // in the order phoneNum, type, code.
            Observable.wrap(HttpUtil.getVerifyCode(account, Constant.REGISTER_TYPE, ""))
                    .compose(new SchedulerTransformer<BaseResult>())
                    .subscribe(new BaseObserver<BaseResult>() {
                        @Override
                        protected void onSuccess(BaseResult result) {
                            showFailure(result);
                        }
                    });
        } else {
            HttpUtil.getEmailCode(account, Constant.REGISTER_TYPE)
                    .subscribe(new BaseObserver<BaseResult<CodeData>>() {
                        @Override
                        protected void onSuccess(BaseResult<CodeData> result) {
                            showFailure(result);
                        }
                    });
        }
    }

    @Override
    public void register(String phone, String password) {
        register(ACCOUNT_PHONE, phone, password, "");
    }

    @Override
    public void register(String email, String password, String code) {
        register(ACCOUNT_EMAIL, email, password, code);
    }

    private void register(String type, String account, String password, String code) {
        HttpUtil.register(type, account, code, password)
                .subscribe(new BaseObserver<BaseResult<User>>() {
                    @Override
                    protected void onSuccess(BaseResult<User> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            getView().registerSuccess();
                        } else {
                            getView().showError(result.getMessage());
                        }
                    }
                });
    }

    private void showFailure(BaseResult result) {
        if (!result.isSuccess() && getView() != null) {
            getView().showError(result.getMessage());
        }
    }
}

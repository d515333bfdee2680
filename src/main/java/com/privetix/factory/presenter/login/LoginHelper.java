package com.privetix.factory.presenter.login;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.factory.data.DataSource;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.login.CodeData;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.factory.net.trans.SchedulerTransformer;

import io.reactivex.Observable;

/**
 * Verification codes and password recovery for screens without a presenter (forgot password,
 * account editing). The callback gets the whole result on success and onDataNotAvailable(0) on
 * any failure; failures also show the server's message.
 */
public class LoginHelper {

    /**
     * Sends an SMS code to the phone number. type is the code's purpose (Constant.*_TYPE, e.g.
     * "2" to find a password, "3" to change account data).
     */
    public static void getCode(String phone, String type, DataSource.Callback<Object> callback) {
        // The request is raw (no transformer), so the threads are set here. The fields go out
        // in the order phoneNum, type, code.
        Observable.wrap(HttpUtil.getVerifyCode(phone, type, ""))
                .compose(new SchedulerTransformer<BaseResult>())
                .subscribe(new ResultObserver<BaseResult>(callback));
    }

    /**
     * Mails a code to the address; type as in getCode.
     */
    public static void getEmailCode(String email, String type, DataSource.Callback<Object> callback) {
        HttpUtil.getEmailCode(email, type)
                .subscribe(new ResultObserver<BaseResult<CodeData>>(callback));
    }

    /**
     * Sets a new password for the account. type is 1 for a phone number, 2 for an e-mail
     * address; code is the code sent to it.
     */
    public static void findPassword(int type, String account, String password, String code, DataSource.Callback<Object> callback) {
        // HttpUtil passes its arguments on in the order type, registerStr, pass, code.
        HttpUtil.findPass(type, account, password, code)
                .subscribe(new ResultObserver<BaseResult>(callback));
    }

    private static class ResultObserver<R extends BaseResult> extends BaseObserver<R> {

        private final DataSource.Callback<Object> callback;

        ResultObserver(DataSource.Callback<Object> callback) {
            this.callback = callback;
        }

        @Override
        protected void onSuccess(R result) {
            if (result.isSuccess()) {
                callback.onDataLoaded(result);
            } else {
                // A failed result that was not turned into an error arrives here.
                if (!TextUtils.isEmpty(result.getMessage())) {
                    ToastUtils.showShort(result.getMessage());
                }
                callback.onDataNotAvailable(0);
            }
        }

        @Override
        public void onFail(ResponseThrowable responseThrowable) {
            super.onFail(responseThrowable);
            callback.onDataNotAvailable(0);
        }
    }
}

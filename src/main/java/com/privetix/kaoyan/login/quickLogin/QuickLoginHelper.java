/*
 * Checks synchronously whether a remembered account can be logged into with one tap and, if so,
 * passes its account and password to the caller's callback.
 */
package com.privetix.kaoyan.login.quickLogin;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.factory.persistence.Account;

/**
 * 快捷登录检查：未登录且本地记住了上次登录的账号和密码（退出登录后仍保留）时，可一键登录该账号
 */
public class QuickLoginHelper {

    private final Context context;

    public QuickLoginHelper(Context context) {
        this.context = context;
    }

    /**
     * 有可一键登录的账号时回调 onNext，否则不回调
     */
    public void check(OnCheckCallback callback) {
        if (Account.isLogin()) {
            return;
        }
        String account = Account.getAccount();
        String password = Account.getPassword();
        // TextUtils.isEmpty treats null and empty alike, so if either value is missing the check
        // ends without a callback.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return;
        }
        callback.onNext(new QuickLoginData(account, password));
    }

    public interface OnCheckCallback {
        void onNext(QuickLoginData loginData);
    }
}

/*
 * Shows a dialog that offers to log into the remembered account. setData and action must both be
 * called before showPop, because showPop reads the data at once and the click handlers call the
 * callback. Each chained setter returns the same instance.
 */
package com.privetix.kaoyan.login.quickLogin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privetix.kaoyan.R;

/**
 * 一键登录弹窗：显示可登录的账号，点击登录即表示同意用户协议和隐私协议
 */
public class QuickLoginPop {

    private final Context context;
    private QuickLoginData data;
    private OnActionCallback callback;

    public QuickLoginPop(Context context) {
        this.context = context;
    }

    public QuickLoginPop setData(QuickLoginData data) {
        this.data = data;
        return this;
    }

    public QuickLoginPop action(OnActionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void showPop() {
        View content = LayoutInflater.from(context).inflate(R.layout.pop_quick_login, null);
        ((TextView) content.findViewById(R.id.tv_account)).setText("检测到上次登录的账号：" + data.getAccount());
        // The handlers read the callback field when clicked, so whichever callback is set at click
        // time is the one called.
        content.findViewById(R.id.tv_user_agreement).setOnClickListener(v -> callback.onUserAgreement());
        content.findViewById(R.id.tv_privacy_agreement).setOnClickListener(v -> callback.onPrivacyAgreement());

        // A null listener on the negative button still closes the dialog, so choosing another
        // account only dismisses it.
        new AlertDialog.Builder(context)
                .setTitle("一键登录")
                .setView(content)
                .setNegativeButton("其他账号登录", null)
                .setPositiveButton("登录", (dialog, which) -> callback.login(data.getAccount(), data.getPassword()))
                .show();
    }

    public interface OnActionCallback {
        void login(String account, String password);

        void onUserAgreement();

        void onPrivacyAgreement();
    }
}

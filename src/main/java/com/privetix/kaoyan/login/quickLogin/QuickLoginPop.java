package com.privetix.kaoyan.login.quickLogin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SizeUtils;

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
        int padding = SizeUtils.dp2px(20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding / 2, padding, 0);

        TextView accountTv = new TextView(context);
        accountTv.setText("检测到上次登录的账号：" + data.getAccount());
        accountTv.setTextSize(15);
        content.addView(accountTv);

        LinearLayout protocolLy = new LinearLayout(context);
        protocolLy.setOrientation(LinearLayout.HORIZONTAL);
        protocolLy.setGravity(Gravity.CENTER_VERTICAL);
        protocolLy.setPadding(0, padding / 2, 0, 0);
        TextView tipTv = new TextView(context);
        tipTv.setText("登录即同意");
        tipTv.setTextSize(12);
        protocolLy.addView(tipTv);
        TextView userTv = protocolText("《用户协议》");
        userTv.setOnClickListener(v -> callback.onUserAgreement());
        protocolLy.addView(userTv);
        TextView privacyTv = protocolText("《隐私协议》");
        privacyTv.setOnClickListener(v -> callback.onPrivacyAgreement());
        protocolLy.addView(privacyTv);
        content.addView(protocolLy);

        new AlertDialog.Builder(context)
                .setTitle("一键登录")
                .setView(content)
                .setNegativeButton("其他账号登录", null)
                .setPositiveButton("登录", (dialog, which) -> callback.login(data.getAccount(), data.getPassword()))
                .show();
    }

    private TextView protocolText(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(12);
        tv.setTextColor(Color.parseColor("#3A8EE6"));
        return tv;
    }

    public interface OnActionCallback {
        void login(String account, String password);

        void onUserAgreement();

        void onPrivacyAgreement();
    }
}

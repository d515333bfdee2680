package com.privetix.factory.presenter.register;

import android.text.TextUtils;

import com.privetix.factory.data.accout.User;
import com.privetix.factory.persistence.sp.IdentSPUtil;

/**
 * Keeps what a login or register response carries besides the account itself.
 */
public class RegisterHelper {

    /**
     * Stores the assistant WeChat id sent with the user (shown by the reward and join-group
     * dialogs through IdentSPUtil.getWechat). An empty value keeps the stored one.
     */
    public static void setWechatInfo(User user) {
        if (user != null && !TextUtils.isEmpty(user.getWechat())) {
            IdentSPUtil.setWechat(user.getWechat());
        }
    }
}

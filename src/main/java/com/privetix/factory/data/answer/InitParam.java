/*
 * Snapshot of the current account, read from Account when an instance is created. The account
 * string goes to either phone or email, depending on whether RegexUtils recognises it as an email
 * address.
 */
package com.privetix.factory.data.answer;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.privetix.factory.persistence.Account;

public class InitParam {

    private String uid = Account.getUid() + "";//用户标识ID
    private String userName = Account.getUser().getUsername();//用户名称
    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing password is stored as "".
     */
    private String userPass =TextUtils.isEmpty(Account.getUser().getUserPass())?"":Account.getUser().getUserPass();//用户密码
    private String nickname = Account.getUser().getNickname();//昵称 (非必须)
    private String phone = RegexUtils.isEmail(Account.getAccount())?"":Account.getAccount();
    private String email = RegexUtils.isEmail(Account.getAccount())?Account.getAccount():"";
}

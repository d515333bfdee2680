/*
 * Immutable pair of account and password remembered from the last login, handed from
 * QuickLoginHelper to QuickLoginPop.
 */
package com.privetix.kaoyan.login.quickLogin;

/**
 * 可一键登录的账号
 */
public class QuickLoginData {
    private final String account;
    private final String password;

    public QuickLoginData(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}

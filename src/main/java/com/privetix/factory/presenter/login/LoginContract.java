package com.privetix.factory.presenter.login;

import com.privetix.common.factory.presenter.BaseContract;

/**
 * Contract of the login screens (account + password, phone + SMS code).
 */
public interface LoginContract {

    interface View extends BaseContract.View<LoginContract.Presenter> {
        /**
         * The login went through and the user's profile is stored in Account.
         */
        void LoginSuccess();
    }

    interface Presenter extends BaseContract.Presenter {

        void loginAccount(String account, String password);

        /**
         * Sends an SMS code for logging in to the phone number.
         */
        void getVerifyCode(String phone);

        void loginSMS(String phone, String code);
    }
}

package com.privetix.factory.presenter.register;

import com.privetix.common.factory.presenter.BaseContract;

/**
 * Contract of the register screens (mainland by phone, overseas by e-mail).
 */
public interface RegisterContract {

    interface View extends BaseContract.View<RegisterContract.Presenter> {
        /**
         * The account was created and logged in; its profile is stored in Account.
         */
        void registerSuccess();
    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * Sends a register code: by SMS when isPhone, otherwise by mail.
         */
        void getCode(String account, boolean isPhone);

        /**
         * Registers a phone number with a password.
         */
        void register(String phone, String password);

        /**
         * Registers an e-mail address with a password and the code mailed to it.
         */
        void register(String email, String password, String code);
    }
}

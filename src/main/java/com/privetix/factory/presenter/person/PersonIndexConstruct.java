package com.privetix.factory.presenter.person;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.accout.User;
import com.privetix.factory.data.person.index.IndexInfoBean;

/**
 * Contract of the personal center header: the user and the learning figures.
 */
public interface PersonIndexConstruct {

    interface View extends BaseContract.View<PersonIndexConstruct.Presenter> {
        /**
         * Learning days, answer count, correct rate, rank and unread counts.
         */
        void showIndexData(IndexInfoBean infoBean);

        /**
         * Nobody is logged in.
         */
        void showUNLoginUI();

        /**
         * A user is logged in; shows head, name and the figures in their normal colours.
         */
        void showNormalUI(User user);
    }

    interface Presenter extends BaseContract.Presenter {
        /**
         * Loads the user and the figures, or shows the logged-out header.
         */
        void getPersonBaseInfo();
    }
}

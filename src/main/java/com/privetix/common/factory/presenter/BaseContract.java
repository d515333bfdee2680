package com.privetix.common.factory.presenter;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Contract shared by every screen and its presenter. Each screen's own contract extends View and
 * Presenter with its calls.
 */
public interface BaseContract {

    interface View<T extends Presenter> {
        /**
         * Called by the presenter's constructor to hand itself to the view.
         */
        void setPresenter(T presenter);

        void showLoading();

        /**
         * Shows the loading indicator with a message.
         */
        void showLoading(String msg);

        void hideLoading();

        /**
         * Reports a failed request to the user.
         */
        void showError(String msg);

        /**
         * Binds a request to the view's lifecycle, for use with compose().
         */
        <E> LifecycleTransformer<E> bindLifecycle();
    }

    interface Presenter {
        /**
         * Called when the view is destroyed; releases what the presenter still holds.
         */
        void destroy();
    }
}

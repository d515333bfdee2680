package com.privetix.common.factory.presenter;

/**
 * Presenter bound to one view. The constructor hands the presenter to the view through
 * setPresenter.
 */
public class BasePresenter<T extends BaseContract.View> implements BaseContract.Presenter {
    private final T mView;

    @SuppressWarnings("unchecked")
    public BasePresenter(T view) {
        mView = view;
        mView.setPresenter(this);
    }

    public T getView() {
        return mView;
    }

    /**
     * Nothing to release here; presenters that hold subscriptions override it.
     */
    @Override
    public void destroy() {

    }
}

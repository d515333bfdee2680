package com.privetix.common.factory.presenter;

/**
 * Presenter bound to one view. The constructor hands the presenter to the view through
 * setPresenter.
 */
public class BasePresenter<T extends BaseContract.View> implements BaseContract.Presenter {
    private T mView;

    @SuppressWarnings("unchecked")
    public BasePresenter(T view) {
        mView = view;
        mView.setPresenter(this);
    }

    public T getView() {
        return mView;
    }

    /**
     * Releases the view: an answer that arrives after the screen has gone finds getView() null.
     */
    @Override
    public void destroy() {
        mView = null;
    }
}

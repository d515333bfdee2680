/*
 * Base fragment that binds ButterKnife fields to the root view in initBefore, releases them in
 * onDetach, and calls lazyData when the fragment becomes visible while mIsFirstInitData is false.
 */
package com.privetix.kaoyan.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privetix.common.common.app.PresenterFragment;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.common.utils.LogUtil;

/**
 * 所有fragment基类
 */
public abstract class BaseFragment<P extends BaseContract.Presenter> extends PresenterFragment<P> {

    /**
     * Kept so onDetach can release the bindings; it stays null if initBefore never ran, hence the
     * null check there.
     */
    private Unbinder unbinder;

    @Override
    protected void initBefore(View root) {
        super.initBefore(root);
        unbinder = ButterKnife.bind(this, root);
    }

    @Override
    protected P initPresenter() {
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logI(this.getClass().getSimpleName(), "setUserVisibleHint:" + isVisibleToUser);
        // lazyData runs on every switch to visible while the flag stays false, not just once.
        if (isVisibleToUser && !mIsFirstInitData) {
            lazyData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logI("onHiddenChanged", getClass().getSimpleName() + "--->" + hidden);
    }

    /**
     * Hook for deferred loading; only logs by default.
     */
    protected void lazyData() {
        LogUtil.logI(getClass().getSimpleName(), "lazyData");
    }

    protected void emptyMethod(String str){

    }
}

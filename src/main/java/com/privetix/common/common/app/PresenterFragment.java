package com.privetix.common.common.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.privetix.common.factory.presenter.BaseContract;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Page that owns a presenter. The presenter comes from initPresenter in initBefore and is
 * destroyed with the page. Loading is shown through the hosting PresenterActivity's dialog.
 */
public abstract class PresenterFragment<P extends BaseContract.Presenter> extends Fragment
        implements BaseContract.View<P> {
    protected P mPresenter;

    @Override
    protected void initBefore(View root) {
        super.initBefore(root);
        P presenter = initPresenter();
        if (presenter != null) {
            mPresenter = presenter;
        }
    }

    /**
     * Creates the presenter of this page, or returns null when it has none.
     */
    protected abstract P initPresenter();

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void showLoading(String msg) {
        FragmentActivity activity = getActivity();
        if (activity instanceof PresenterActivity) {
            ((PresenterActivity<?>) activity).showLoading(msg);
        }
    }

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof PresenterActivity) {
            ((PresenterActivity<?>) activity).hideLoading();
        }
    }

    /**
     * Hides loading and shows msg as a toast.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }
}

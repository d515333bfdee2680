package com.privetix.common.common.app;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.privetix.common.factory.presenter.BaseContract;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Screen that owns a presenter. The presenter comes from initPresenter during initBefore (its
 * constructor may also hand itself over through setPresenter) and is destroyed with the screen.
 * showLoading/hideLoading drive one simple loading dialog per screen.
 */
public abstract class PresenterActivity<P extends BaseContract.Presenter> extends Activity
        implements BaseContract.View<P> {
    protected P mPresenter;

    private final LifecycleProvider<Lifecycle.Event> lifecycleProvider =
            AndroidLifecycle.createLifecycleProvider(this);
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    @Override
    protected void initBefore() {
        super.initBefore();
        P presenter = initPresenter();
        if (presenter != null) {
            mPresenter = presenter;
        }
    }

    /**
     * Creates the presenter of this screen, or returns null when it has none.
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

    /**
     * Shows the loading dialog with msg under the spinner; an empty msg shows the spinner alone.
     */
    @Override
    public void showLoading(String msg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    getResources().getDisplayMetrics());
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding * 2, padding, padding * 2, padding);
            layout.addView(new ProgressBar(this));
            mLoadingText = new TextView(this);
            mLoadingText.setGravity(Gravity.CENTER);
            mLoadingText.setPadding(0, padding / 2, 0, 0);
            layout.addView(mLoadingText);
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(layout);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingText.setText(msg);
        mLoadingText.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Hides the loading dialog and shows msg as a toast.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends a stream at the lifecycle event that matches the one it was subscribed in.
     */
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return lifecycleProvider.bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }
}

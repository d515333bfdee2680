package com.privetix.common.common.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.blankj.rxbus.RxBus;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Base of every page. The root view is inflated once from getContentLayoutId and kept, so a page
 * that a pager detaches and attaches again keeps its views and state. Order: initArgs on attach;
 * initBefore(root) when the root is inflated; initWidget(root), once, when the view is created
 * (the view is then reachable through getView); onFirstInit on the first view creation; initData
 * on every view creation.
 */
public abstract class Fragment extends androidx.fragment.app.Fragment {
    /**
     * True until the first view creation has run onFirstInit. Subclasses also set it to mark their
     * first data load as done.
     */
    protected boolean mIsFirstInitData = true;

    private View mRoot;
    private boolean mWidgetInited;
    private final LifecycleProvider<Lifecycle.Event> lifecycleProvider =
            AndroidLifecycle.createLifecycleProvider(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initArgs(getArguments());
    }

    /**
     * Reads the arguments bundle, which is null when none were set.
     */
    protected void initArgs(Bundle bundle) {

    }

    protected abstract int getContentLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mRoot == null) {
            View root = inflater.inflate(getContentLayoutId(), container, false);
            mRoot = root;
            initBefore(root);
        } else if (mRoot.getParent() != null) {
            // The kept root may still sit in the old container.
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mWidgetInited) {
            mWidgetInited = true;
            initWidget(view);
        }
        if (mIsFirstInitData) {
            mIsFirstInitData = false;
            onFirstInit();
        }
        initData();
    }

    /**
     * Runs once, right after the root is inflated.
     */
    protected void initBefore(View root) {

    }

    protected void initWidget(View root) {

    }

    /**
     * Runs on the first view creation only, before initData.
     */
    protected void onFirstInit() {

    }

    protected void initData() {

    }

    /**
     * Ends a stream at the lifecycle event that matches the one it was subscribed in.
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return lifecycleProvider.bindToLifecycle();
    }

    /** Bus subscriptions made with this fragment as subscriber end with it, as the app's BaseActivity does for screens. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }
}

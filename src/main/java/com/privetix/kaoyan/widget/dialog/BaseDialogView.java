/*
 * A base dialog fragment that inflates its root layout once and keeps it across view recreation,
 * binding ButterKnife views on each onCreateView. Subclasses supply the layout id and optional
 * hooks: initRootView and initViewData run only when the root is first inflated, while getArgs
 * runs every time. The dialog's width is a fraction of the screen width. Rx subscriptions added
 * through addToCompositeDis are cleared when the view is destroyed.
 */
package com.privetix.kaoyan.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.common.widget.dialog.BaseDialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDialogView extends BaseDialogFragment {

    protected View mRootView;
    /**
     * Runs only on the call that inflates mRootView, before binding.
     */
    protected void initRootView(Bundle savedInstanceState){

    }

    /*
     * 初始化现实数据
     */
    protected void initViewData(){}
    protected abstract int getRootViewId();
    protected void getArgs(){}

    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addToCompositeDis(Disposable disposable){
        mCompositeDisposable.add(disposable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // True only on the call that inflated the root, so initViewData does not run again when
        // the fragment's view is recreated around the kept root.
        boolean isCreated=false;
        if (mRootView == null) {
            isCreated=true;
            mRootView = LayoutInflater.from(getActivity()).inflate(getRootViewId(),container,false);
            initRootView(savedInstanceState);
        }
        ButterKnife.bind(this, mRootView);
        getArgs();
        if(isCreated)initViewData();
        return mRootView;
    }

    /**
     * Default width fraction for getWH; subclasses override it to widen or narrow the dialog.
     */
    protected double getScale(){
        return 0.8;
    }

    protected void toastShort(String msg){
        ToastUtils.showShort(msg);
    }
    protected void toastShort(int msg){
        ToastUtils.showShort(msg);
    }

    @Override
    protected int[] getWH() {
        int screenWidth = ScreenUtils.getScreenWidth();
        int width = (int) (screenWidth*getScale());
        int height=getDialog().getWindow().getAttributes().height;
        return new int[]{width, height};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept root is detached from its old parent so that onCreateView can return it again;
        // a view that still has a parent cannot be added to another one.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // The field is never recreated, so it is cleared rather than disposed: an RxJava
        // CompositeDisposable that is already disposed disposes anything added to it later straight away.
        if (!mCompositeDisposable.isDisposed()){
            mCompositeDisposable.clear();
        }
    }
}

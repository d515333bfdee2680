/*
 * Base RxJava observer that drives a global loading indicator through RxBus: it posts SHOW_LOADING
 * on subscribe and HIDE_LOADING on a value, on completion and on error. Subclasses must supply
 * onSuccess and may override onFail, whose default shows the error message as a short toast.
 */
package com.privetix.factory.net;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.privetix.factory.constant.RxBusCon;
import com.privetix.factory.net.exception.ExceptionHandle;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.factory.net.manager.SubscriptionManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

public abstract class BaseObserver<T> implements Observer<T> {

    private Context context;

    public BaseObserver() {
    }


    public BaseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete() {
        RxBus.getDefault().post("加载中...", RxBusCon.HIDE_LOADING);
        onFinish();
    }

    @Override
    public void onSubscribe(Disposable d) {
        SubscriptionManager.getInstance().add(d);
        RxBus.getDefault().post("", RxBusCon.SHOW_LOADING);
    }

    @Override
    public void onNext(T result) {
        // onComplete posts HIDE_LOADING again, so a single-response request posts it twice.
        RxBus.getDefault().post("加载中...", RxBusCon.HIDE_LOADING);
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Run.onUiAsync moves the handling to the UI thread, so onFail can show a toast or touch
        // views even when the error arrives on a background thread.
        Run.onUiAsync(new Action(){
            @Override
            public void call() {
                RxBus.getDefault().post("加载中...", RxBusCon.HIDE_LOADING);
                onFail(ExceptionHandle.handleException(e));
            }
        });
    }


    protected abstract void onSuccess(T result);

    public void onFail(ResponseThrowable responeThrowable){
        if (!TextUtils.isEmpty(responeThrowable.getMessage())){
          ToastUtils.showShort(responeThrowable.message);
        }
    }

    private void onFinish(){
    };
}

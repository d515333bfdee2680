/*
 * Adds a ViewModel to the activity base, with lazy first loading and refresh on later resumes.
 * initBefore creates mViewModel, and initData then subscribes to its loading and error LiveData
 * before the subclass hook crateObserve runs. On each onResume, onVisible either posts the delayed
 * first load together with a network observer, or calls refreshLoadData once that first load has
 * run. Pending posts are dropped in onDestroy.
 */
package com.privetix.kaoyan.base

import android.os.Handler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.base.ErrorResult
import com.privetix.kaoyan.base.ext.getVmClazz
import com.privetix.kaoyan.base.net.NetState
import com.privetix.kaoyan.base.net.NetworkStateManager

abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivity<BaseContract.Presenter>() {
    lateinit var mViewModel: VM

    override fun initBefore() {
        super.initBefore()
        // Created in initBefore so that mViewModel is ready before initData subscribes to its
        // LiveData.
        mViewModel = createViewModel()
        mViewModel.observe(this, this)
    }

    override fun initData() {
        super.initData()
        initLoading()
        crateObserve()
    }
    open fun crateObserve() {}
    /**
     * Holds the delayed first-load task so that onDestroy can cancel it.
     */
    private val handler = Handler()

    override fun onResume() {
        super.onResume()
        onVisible()
    }
    /**
     * Activity 可见时调用
     */
    private fun onVisible() {
        // The first load runs lazyLoadTime milliseconds after the check, and only while the
        // lifecycle reads STARTED; isFirst becomes false only when that post runs.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) { //延迟加载
            handler.postDelayed({
                lazyLoadData()
                //页面数据初始化完成后再开启监听
                NetworkStateManager.instance.mNetworkStateCallback.observe(this,  {
                    //不是首次订阅时调用方法
                    if (!this.isFirst) onNetworkStateChanged(it)
                })
                // isFirst is cleared after observe returns, so a value delivered at once on
                // subscription is skipped and only later network changes reach
                // onNetworkStateChanged.
                isFirst = false
            }, lazyLoadTime())
        } else if(!isFirst) {
            refreshLoadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending post, including a first load that has not run yet.
        handler.removeCallbacksAndMessages(null)
    }
    /**     * 网络变化监听 子类重写     */
    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * 延迟加载时间，子类可重写
     */
    open fun lazyLoadTime(): Long {
        // Default delay of 300 ms before lazyLoadData.
        return 300
    }
    private var isFirst = true
    /**
     * 懒加载
     */
    open fun lazyLoadData() {}
    /**
     * 刷新 不是第一次加载时
     * 判断是否是 首次 加载页面数据 ，用于区分 是 初始化数据 还是 刷新数据 用于 子类 不同的业务需求
     */
    open fun refreshLoadData() {}

    private fun initLoading() {
        val loadingLiveData = mViewModel.isShowLoading
        loadingLiveData.observe(this@BaseVMActivity, Observer {

                if (it) showLoading() else hideLoading()

        })
        mViewModel.errorData.observe(this@BaseVMActivity, Observer {
            errorResult(it!!)
        })
    }

    /**     * 错误回调     */
    open fun errorResult(errorResult: ErrorResult) {
        // Shows errMsg as a short toast only when the ErrorResult asks for it; subclasses can
        // override this method to handle errors differently.
        if (errorResult.isShowMessage)
        {
            ToastUtils.showShort(errorResult.errMsg)}
    }




    private fun createViewModel(): VM {
        // The ViewModel class comes from getVmClazz(this), and ViewModelProvider scopes the
        // instance to this activity.
        return ViewModelProvider(this)[getVmClazz(this)]
    }

}

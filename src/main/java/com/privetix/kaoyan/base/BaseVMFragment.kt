/*
 * Base fragment for screens backed by a BaseViewModel subtype. initBefore creates the ViewModel
 * and calls its Fragment observe hook. initData then routes the ViewModel's loading flag to
 * showLoading or hideLoading and its errors to errorResult, before crateObserve lets subclasses
 * add their own observers. From onResume, the first resume posts a delayed lazyLoadData and starts
 * network listening, and later resumes call refreshLoadData, with isFirst telling the two cases
 * apart.
 */
package com.privetix.kaoyan.base

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.data.base.ErrorResult
import com.privetix.kaoyan.base.ext.getVmClazz
import com.privetix.kaoyan.base.net.NetState
import com.privetix.kaoyan.base.net.NetworkStateManager

/**
 * 基于mvvm架构的BaseFragment
 */
abstract class BaseVMFragment<VM : BaseViewModel> : BaseFragment<BaseContract.Presenter>(){

    lateinit var mViewModel: VM

    //是否是第一次加载
    private var isFirst = true
    lateinit var mActivity: AppCompatActivity
    /**
     * Runs the deferred first load on the main thread; onDestroy clears its pending posts.
     */
    private val handler = Handler()

    override fun initBefore(root: View) {
        super.initBefore(root)
        mViewModel = createViewModel()
        mViewModel.observe(this,this)
    }

    override fun initData() {
        super.initData()
        initLoading()
        crateObserve()
    }

    open fun crateObserve() {
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    private fun onVisible() {
        // While onResume runs, the lifecycle still reads STARTED, so this holds on the first
        // resume only.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) { //第一次可见
            handler.postDelayed({//需要延迟加载
                lazyLoadData()
                // If the network LiveData already holds a value, observe delivers it while isFirst
                // is still true, so it is skipped; only later changes reach onNetworkStateChanged.
                NetworkStateManager.instance.mNetworkStateCallback.observe(this) {
                    if (!isFirst) {
                        onNetworkStateChanged(it)
                    }
                }
                isFirst = false
            }, lazyLoadTime())
        } else {
            if (!isFirst) {
                refreshLoadData()
            }
        }
    }

    private fun initLoading() {
        // This fragment is the owner here, so these observers last until this fragment is destroyed.
        mViewModel.isShowLoading.observe(this, Observer {
            if (it) showLoading() else hideLoading()
        })
        mViewModel.errorData.observe(this, Observer {
            errorResult(it)
        })
    }

    /**
     * 设置延迟加载时间
     */
    open fun lazyLoadTime(): Long {
        // Milliseconds between the first resume and lazyLoadData.
        return 300L
    }

    /**
     * 网络变化监听
     */
    open fun onNetworkStateChanged(netState: NetState) {}

    /**
     * 第一次加载数据
     */
    open fun lazyLoadData() {}

    /**
     * 刷新加载
     */
    open fun refreshLoadData() {}


    /**
     * 错误的处理
     */
    open fun errorResult(errorResult: ErrorResult) {
        if (errorResult.isShowMessage) {
            val message = errorResult.errMsg
            ToastUtils.showShort(message)
        }
    }


    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))
    }


}

/*
 * Base ViewModel that turns coroutine results into LiveData updates and publishes a loading flag
 * and error results for BaseVMFragment to observe. launch and launchUNFormat run their block in
 * viewModelScope and write the outcome into the caller's LiveData or into errorData. Both clear
 * the loading flag whether the block finishes or fails.
 */
package com.privetix.kaoyan.base

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privetix.common.utils.LogUtil
import com.privetix.factory.base.BaseResult
import com.privetix.factory.constant.Constant
import com.privetix.factory.data.base.ErrorResult
import com.privetix.factory.data.base.ErrorUtil
import com.privetix.factory.data.base.LGResultCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel: ViewModel() {




    var errorData = MutableLiveData<ErrorResult>()
    var isShowLoading = MutableLiveData<Boolean>()

    private fun showLoading() {
        isShowLoading.value = true
    }

    fun dismissLoading() {
        isShowLoading.value = false
    }


    fun showError(error: ErrorResult) {
        errorData.value = error
    }


    /**
     * Only a result whose code equals Constant.CODE_OK reaches liveData. Any other code leaves
     * liveData untouched and produces an ErrorResult instead; for ERROR_CODE_UNLOGIN that
     * ErrorResult is built with false as its third argument.
     */
    fun <T> launch(block: suspend CoroutineScope.() -> BaseResult<T>, liveData: MutableLiveData<T>, isShowLoading: Boolean = false) {
        if (isShowLoading) {
            showLoading()
        }
        // viewModelScope runs on the main dispatcher, so the LiveData values can be set directly
        // rather than posted.
        viewModelScope.launch {
            try {
                val result = block()
                if (result.code == Constant.CODE_OK) {
                    liveData.value = result.data
                } else if (result.code == LGResultCode.ERROR_CODE_UNLOGIN){
                    LogUtil.logNet("请求错误>>" + result)
                    showError(ErrorResult(result.code, result.message, false))
                }else{
                    LogUtil.logNet("请求错误>>" + result)
                    showError(ErrorResult(result.code, result.message))
                }
            } catch (e: Throwable) {
                LogUtil.logNet("请求异常>>"+e.message)
                val error = ErrorUtil.getError(e)
                showError(error)
            } finally {
                // Runs even when isShowLoading was false, so the flag is set to false after every
                // request.
                dismissLoading()
            }
        }
    }


    /**
     * Unlike launch, the raw value from block goes straight into liveData with no code check; only
     * thrown exceptions become errors.
     */
    fun <T> launchUNFormat(block: suspend CoroutineScope.() -> T, liveData: MutableLiveData<T>, isShowLoading: Boolean = false) {
        if (isShowLoading) {
            showLoading()
        }
        viewModelScope.launch {
            try {
                val result = block()
                liveData.value = result
            } catch (e: Throwable) {
                LogUtil.logNet("请求异常>>"+e.message)
                val error = ErrorUtil.getError(e)
                showError(error)
            } finally {
                dismissLoading()
            }
        }
    }


    /**
     * 注册回调  让外界调用
     */
    open fun observe(activity: Activity, owner: LifecycleOwner) {

    }

    /**
     * 注册回调  让外界调用
     */
    open fun observe(fragment: Fragment, owner: LifecycleOwner) {

    }




}

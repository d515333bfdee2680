package com.privetix.kaoyan.listener

/**
 * Two-outcome callback; success may carry null data, failure carries nothing.
 */
interface OnNormalCallBack {

    fun onSuccess(data:Any?)

    fun onFailed()

}

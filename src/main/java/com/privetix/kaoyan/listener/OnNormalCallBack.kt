package com.privetix.kaoyan.listener

/**
 * Two-outcome callback; success carries data, failure carries nothing.
 */
interface OnNormalCallBack {

    fun onSuccess(data:Any)

    fun onFailed()

}

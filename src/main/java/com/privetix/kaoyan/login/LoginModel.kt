/*
 * Fetches the registration-perk strings for a given type and exposes them as LiveData for the
 * login landing screen.
 */
package com.privetix.kaoyan.login

import androidx.lifecycle.MutableLiveData

import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.login.RegisterAdBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.kaoyan.base.BaseViewModel

class LoginModel : BaseViewModel() {

    var listContent = MutableLiveData<List<String>>()

    fun getRegistAd(type: Int) {
        HttpUtil.getRegisterAd(type)
            .subscribe(object : BaseObserver<BaseResult<RegisterAdBean>>() {
                override fun onSuccess(t: BaseResult<RegisterAdBean>?) {
                    // A null result, data or sub_title leaves the previous list in place. No error
                    // state is posted here.
                    t?.data?.sub_title?.let { listContent.value = it }
                }

            })
    }
}

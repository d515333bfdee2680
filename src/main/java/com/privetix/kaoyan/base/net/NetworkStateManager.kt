/*
 * Process-wide holder, created lazily under a lock, for the LiveData that broadcasts network
 * availability changes.
 */
package com.privetix.kaoyan.base.net

import androidx.lifecycle.MutableLiveData

class NetworkStateManager private constructor() {

    companion object {
        val instance: NetworkStateManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkStateManager()
        }
    }


    val mNetworkStateCallback = MutableLiveData<NetState>()

}

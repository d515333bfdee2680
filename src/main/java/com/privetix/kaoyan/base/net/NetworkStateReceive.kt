/*
 * Turns connectivity broadcasts into NetState values on NetworkStateManager's shared LiveData. It
 * writes only when the availability actually flips, or when nothing has been posted yet, so
 * observers are not notified again for an unchanged state.
 */
package com.privetix.kaoyan.base.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import com.blankj.utilcode.util.NetworkUtils

class NetworkStateReceive : BroadcastReceiver() {

    // The first broadcast after registration only reports the current state and is skipped
    var isInit = true

    override fun onReceive(context: Context, intent: Intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            if(isInit){
               isInit=false
                return
            }
            // When a value exists, let returns Unit whether or not the inner if runs, so the elvis
            // branch only runs when the LiveData has no value yet. Example: the current state is
            // false and the network is still down, so nothing is written.
            if (!NetworkUtils.isAvailable()) {
                NetworkStateManager.instance.mNetworkStateCallback.value?.let {
                    if (it.isSuccess) {
                        NetworkStateManager.instance.mNetworkStateCallback.value =
                                NetState(false)
                    }
                } ?: NetworkStateManager.instance.mNetworkStateCallback.let {
                    it.value =
                            NetState(false)
                }
            } else {
                // This mirrors the offline branch. It posts true only if the last state was false
                // or no state was posted yet.
                NetworkStateManager.instance.mNetworkStateCallback.value?.let {
                    if (!it.isSuccess) {
                        NetworkStateManager.instance.mNetworkStateCallback.value =
                                NetState(true)
                    }
                } ?: NetworkStateManager.instance.mNetworkStateCallback.let {
                    it.value =
                            NetState(true)
                }
            }

        }
    }

}

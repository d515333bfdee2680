/*
 * Holds one network-availability flag, carried as a value through LiveData.
 */
package com.privetix.kaoyan.base.net

class NetState(
    /**
     * 网络是否可用
     */
    var isSuccess: Boolean = true
)

/*
 * Single-method callback that WechatPopManager passes to BrowserCourseLimitTipPop.
 */
package com.privetix.kaoyan.ui.tiku.view

interface WechatPopCallBack {
    fun onContinue()
}

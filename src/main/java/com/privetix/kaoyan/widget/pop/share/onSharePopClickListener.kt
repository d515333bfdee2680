/*
 * Callbacks for the two popup entries; the popup has already dismissed itself when either is
 * called.
 */
package com.privetix.kaoyan.widget.pop.share

/**
 * 分享/报错弹窗的点击回调
 */
interface onSharePopClickListener {
    fun share()

    fun report()
}

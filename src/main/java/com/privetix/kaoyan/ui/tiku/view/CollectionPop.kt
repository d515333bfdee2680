/*
 * A centred popup that shows a collected or uncollected message and closes itself one second after
 * it is initialised. setContent chooses the message. setData writes it only after onCreate has
 * found the text view, and init calls setData again, so a choice made before showing still
 * appears. showPop wraps this instance in an XPopup builder with no shadows.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.content.Context
import android.widget.TextView

import com.privetix.kaoyan.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupType

class CollectionPop(context: Context) : CenterPopupView(context) {

    lateinit var draftPop: CollectionPop
    var text: TextView? = null
    private var isCollect = true
    private var content = "收藏成功"

    override fun onCreate() {
        super.onCreate()
        text = findViewById(R.id.pop_tv_collect)
    }

    override fun init() {
        super.init()
        setData()
        // The dismiss is posted through the text view, so if that view was not found the popup
        // never closes by itself.
        text?.postDelayed({
            dismiss()
        }, 1000)
    }

    fun setContent(isCollect: Boolean) {
        this.isCollect = isCollect
        setData()
    }

    fun setData() {
        text?.let {
            when (isCollect) {
                true -> it.text = "收藏成功"
                false -> it.text = "取消收藏"
            }

        }
    }

    fun showPop() {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .popupType(PopupType.Center)
            .hasShadowBg(false)
            .hasStatusBarShadow(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_pop_collect
    }
}

/*
 * Shows a given tip in a centered popup that closes itself one second after it is initialised.
 * onCreate finds the text view before init sets the text and schedules dismiss, and showPop builds
 * the XPopup with no shadows and no soft keyboard.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.content.Context
import android.widget.TextView
import com.privetix.kaoyan.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupType

class ToastCustom(var tipString:String,context: Context) : CenterPopupView(context) {
    private lateinit var text: TextView

    override fun onCreate() {
        super.onCreate()
        text = findViewById(R.id.pop_tv_collect)
    }

    override fun init() {
        super.init()
        text.text = tipString
        text.postDelayed({
            dismiss()
        },1000)
    }

    override fun getImplLayoutId(): Int= R.layout.layout_pop_collect

    fun showPop() {
        XPopup.Builder(context)
            .autoOpenSoftInput(false)
            .popupType(PopupType.Center)
            .hasShadowBg(false)
            .hasStatusBarShadow(false)
            .asCustom(this)
            .show()
    }
}

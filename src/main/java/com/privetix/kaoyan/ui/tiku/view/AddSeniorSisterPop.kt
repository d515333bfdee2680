/*
 * Shows a centered popup with the second stored contact's QR image and a copy-name button, and has
 * no tip text. showPop builds the XPopup wrapper once and reopens it on later calls.
 * initPopupContent pulls the contact data when the content is set up. getMaxWidth widens the
 * dialog to most of the screen unless the builder set a width.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.utils.CopyUtil
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class AddSeniorSisterPop(context: Context) : CenterPopupView(context) {

    private var show: BasePopupView? = null

    fun showPop() {
        if (show != null) {
            show!!.show()
        } else {
            show = XPopup.Builder(context)
                .autoOpenSoftInput(false)
                .asCustom(this)
                .show()
        }
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // The image path from storage is appended to a fixed host to form the load address.
        val wechat2 = IdentSPUtil.getAllKeFuWeChat().wechat2
        GlideUtil.load("https://app.example/" + wechat2.img, findViewById(R.id.iv_code))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            CopyUtil.copyText(context, wechat2.name + "")
            ToastUtils.showShort("已复制")
            dismiss()
        }

    }

    override fun getMaxWidth(): Int {
        // When no explicit maxWidth is configured (0), the cap becomes 90% of the window width,
        // truncated. For example, a 1080 px window gives 972 px. Any nonzero configured value is
        // used unchanged.
        return if (popupInfo.maxWidth == 0) (XPopupUtils.getWindowWidth(context) * .9f).toInt() else popupInfo.maxWidth
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_add_senior_sister
    }
}

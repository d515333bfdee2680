/*
 * Shows a centered notice with two choices: copy a fixed contact handle and hand it to the
 * chat-opening helper, or continue through the caller's callback. showPop builds the XPopup
 * wrapper on its first call and reopens it afterward. initPopupContent binds both buttons, and
 * each one closes the popup after its action. The width is capped at 90% of the window unless the
 * builder set one.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.content.Context
import android.widget.TextView

import com.privetix.common.utils.CopyUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.util.OpenWechatUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class BrowserCourseLimitTipPop(var mContext: Context, val callBack: WechatPopCallBack) :
    CenterPopupView(mContext) {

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
        findViewById<TextView>(R.id.btn_add_wechat).setOnClickListener {
            // The handle is copied to the clipboard before the chat app is opened, so it can be
            // pasted there.
            CopyUtil.copyText(mContext, "wechat_helper_01")
            OpenWechatUtil.dealWechat(mContext, "wechat_helper_01")
            dismiss()
        }
        findViewById<TextView>(R.id.btn_continue).setOnClickListener {
            // The callback runs before dismiss, so the caller acts while the popup is still
            // attached.
            callBack.onContinue()
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        // For example, a 720 px wide window gives a 648 px cap when no maxWidth is configured.
        return if (popupInfo.maxWidth == 0) (XPopupUtils.getWindowWidth(mContext) * .9f).toInt() else popupInfo.maxWidth
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_add_wechat_free_course
    }
}

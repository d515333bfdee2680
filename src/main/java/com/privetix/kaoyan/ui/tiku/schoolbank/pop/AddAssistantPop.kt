/*
 * Bottom sheet that walks the user through adding an assistant account in WeChat: two styled step
 * tips, and a button that copies the account name to the clipboard and then launches the app. The
 * first showPop builds the sheet through XPopup and keeps the handle in show, and later calls
 * re-show that same instance.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.pop

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.SpanUtils
import com.privetix.common.utils.CopyUtil
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

class AddAssistantPop(context: Context) : BottomPopupView(context) {
    var show: BasePopupView? = null
    override fun initPopupContent() {
        super.initPopupContent()
        // Each tip is one SpanUtils line: a bold step label in the accent color, then the
        // instruction in the dark font color. Each setForegroundColor styles the text appended
        // just before it.
        findViewById<TextView>(R.id.tv_tip1).text = SpanUtils()
            .append("Step 1.")
            .setForegroundColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setBold()
            .append("点击下方按键去微信添加")
            .setForegroundColor(ContextCompat.getColor(context, R.color.font_dark_dark))
            .create()
        findViewById<TextView>(R.id.tv_tip2).text = SpanUtils()
            .append("Step 2.")
            .setForegroundColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setBold()
            .append("长按粘贴活动微信小助手号")
            .setForegroundColor(ContextCompat.getColor(context, R.color.font_dark_dark))
            .create()
        findViewById<TextView>(R.id.tv_go_wechat).setOnClickListener {
            // The name is read on every tap, not once at setup. A blank value and the literal "{}"
            // both fall back.
            val wechat2 = IdentSPUtil.getAllKeFuWeChat().wechat2.name
            // Fall back to the default assistant account when none is stored
            val name =
                if (TextUtils.isEmpty(wechat2) || wechat2 == "{}") "demo_helper" else wechat2
            // Copying comes before the launch, so the name is already on the clipboard when the
            // app opens, ready for Step 2's paste.
            CopyUtil.copyText(context, name + "")
            (context).startActivity(IntentUtils.getLaunchAppIntent("com.tencent.mm"))
        }
    }

    fun showPop() {
        if (show != null) {
            show()
        } else {
            show = XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(this)
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_add_assistant_tip
    }
}

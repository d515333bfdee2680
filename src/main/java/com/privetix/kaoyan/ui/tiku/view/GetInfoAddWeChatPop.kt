/*
 * A popup that, for logged-in users only, offers a customer-service WeChat id. Tapping the add row
 * copies the id, tries to open WeChat and dismisses. initPopupContent reads the id from
 * IdentSPUtil and uses a fixed fallback when the stored value is empty or "{}". Every dismissal
 * reports success to the callback set with setCallBack.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.utils.CopyUtil
import com.privetix.factory.persistence.Account
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class GetInfoAddWeChatPop(context: Context) : CenterPopupView(context) {
    /**
     * Holds the built popup, so later showPop calls reopen it with show() instead of building a
     * new one.
     */
    private var show: BasePopupView? = null


    fun showPop() {
        if (Account.isLogin()) {
            if (show != null) {
                show()
            } else {
                show = XPopup.Builder(context)
                    .autoOpenSoftInput(false)
                    .isCenterHorizontal(false)
                    .asCustom(this)
                    .show()
            }
        } else {
            ToastUtils.showShort("请先登录")
        }
    }

    private var wechat = ""

    override fun initPopupContent() {
        super.initPopupContent()

        wechat = IdentSPUtil.getAllKeFuWeChat().wechat2.name
        // A stored value of "{}" counts as empty.
        if (TextUtils.isEmpty(wechat) || wechat == "{}"){
            wechat = "demo_wechat_id"
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<RelativeLayout>(R.id.ly_add_we_chat).setOnClickListener {
            // Without protocol agreement the tap does nothing and the popup stays open.
            if (IdentSPUtil.getIsAgreeProtocolNew()) {
                ToastUtils.showShort("微信号已复制")
                CopyUtil.copyText(context, wechat + "")
                openWechat()
                dismiss()
            }
        }
    }

    private fun openWechat() {
        try {
            val intent = Intent()
            // Targets WeChat's launcher activity directly. NEW_TASK allows the start from a
            // context that may not be an Activity.
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showShort("没有安装微信")
        }

    }

    override fun getMaxWidth(): Int {
        // Caps the popup width at 340dp converted to pixels.
        return SizeUtils.dp2px(340f)
    }

    private var callBack: OnNormalCallBack? = null

    override fun onDismiss() {
        super.onDismiss()
        // Fires on every dismissal, close button included, and always passes true.
        callBack?.onSuccess(true)
    }

    fun setCallBack(callBack: OnNormalCallBack) {
        this.callBack = callBack
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_get_info_add_we_chat
    }
}

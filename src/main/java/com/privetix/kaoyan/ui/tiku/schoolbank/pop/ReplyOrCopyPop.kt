/*
 * Centered choice dialog with two actions, reply and copy, reported through one callback as a
 * boolean: true for reply, false for copy. The dialog closes after either choice. showPop builds
 * it once with XPopup and re-shows the stored instance afterwards.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.pop

import android.content.Context
import android.widget.TextView

import com.privetix.kaoyan.R
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

class ReplyOrCopyPop(context: Context, private val callBack: OnNormalCallBack) :
    CenterPopupView(context) {
    /**
     * Handle from the first show. Non-null means the popup was already built, so showPop only
     * shows it again.
     */
    var show: BasePopupView? = null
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

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<TextView>(R.id.tv_reply).setOnClickListener {
            // The callback runs before dismiss is requested.
            callBack.onSuccess(true)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            callBack.onSuccess(false)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_reply_or_copy_comment
    }
}

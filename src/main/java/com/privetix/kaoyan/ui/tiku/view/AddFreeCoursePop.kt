/*
 * Shows a centered popup with a stored contact's QR image, a tip line and a copy button. The
 * caller passes the tip text and then calls showPop. The first call wraps this view in an XPopup
 * and keeps the handle, and later calls reopen that same handle. When the popup library sets up
 * the content, initPopupContent reads the second stored contact entry, loads its image, fills the
 * tip and wires the close and copy buttons.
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

class AddFreeCoursePop(context: Context, tipString: String) : CenterPopupView(context) {

    /**
     * Set once from the constructor and read when the content is built, so later changes reach the
     * screen only if the content is built again.
     */
    var mTipString = ""
    private var show: BasePopupView? = null

    init {
        mTipString = tipString
    }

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
        val wechat2 = IdentSPUtil.getAllKeFuWeChat().wechat2
        GlideUtil.load("https://app.example/" + wechat2.img, findViewById(R.id.iv_code))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            // Appending an empty string turns a null name into the text "null" instead of passing
            // null to the copy helper.
            CopyUtil.copyText(context, wechat2.name + "")
            ToastUtils.showShort("已复制")
            // Dismissing after the toast means one tap both copies the name and closes the popup.
            dismiss()
        }
        findViewById<TextView>(R.id.freeCourseName).text = mTipString
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_add_qun_free_course
    }
}

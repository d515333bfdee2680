/*
 * Builds a centered prompt that shows the fourth stored contact entry's QR image and copyable
 * name, along with a caller-supplied tip. showPop creates the XPopup wrapper on its first call and
 * reuses it afterward. The popup library calls initPopupContent, which reads contact data at build
 * time and binds the close and copy actions. Only the contact entry, the tip view id and the
 * layout differ from the free-course popup.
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

/**
 * 引导类似入群
 */
class AddQunBeiKaoPop(context: Context, tipString: String) : CenterPopupView(context) {

    var mTipString = ""
    /**
     * Null until the first showPop, which stores the XPopup handle so later calls reopen this same
     * instance and do not stack new ones.
     */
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
        // Read when the content is built, so contact data saved after the first display is not
        // picked up by a reused popup.
        val wechat4 = IdentSPUtil.getAllKeFuWeChat().wechat4
        GlideUtil.load("https://app.example/" + wechat4.img, findViewById(R.id.iv_code))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            CopyUtil.copyText(context, wechat4.name + "")
            ToastUtils.showShort("已复制")
            dismiss()
        }

        // The tip from the constructor goes into tvHomePopTip here.
        findViewById<TextView>(R.id.tvHomePopTip).text = mTipString
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_add_qun_bei_kao
    }
}

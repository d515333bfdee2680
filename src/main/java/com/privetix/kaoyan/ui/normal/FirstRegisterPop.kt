/*
 * Builds a centered popup that lists reward lines and points the user to a support WeChat account.
 * When its content is set up, it reads the stored WeChat name and falls back to a default. It then
 * adds a closing line to the caller's list and passes the name to CopyUtil.copyText at once. The
 * add button clears the stored reward-dialog flag and launches WeChat, while the close icon only
 * dismisses. showPop builds the popup on its first call and reuses it afterwards.
 */
package com.privetix.kaoyan.ui.normal

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.utils.CopyUtil
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.pop_layout_first_register.view.*

/**
 * 第一次登陆弹窗
 */
class FirstRegisterPop(context: Context, content: MutableList<String>) : CenterPopupView(context) {
    var mContet: MutableList<String> = content
    var show: BasePopupView? = null
    private var weChat: String? = null
    override fun initPopupContent() {
        super.initPopupContent()

        weChat = IdentSPUtil.getAllKeFuWeChat().wechat2.name
        // A missing name and the literal "{}" are both treated as absent and replaced by the
        // default.
        if (TextUtils.isEmpty(weChat) || weChat == "{}") weChat = "sample_helper"

        rv_content.layoutManager = LinearLayoutManager(context)

        // This list is the caller's own, so the line added here also shows up outside the popup.
        // It becomes the last row, which ContentAdapter styles differently.
        mContet.add("添加小助手立即获得")
        rv_content.adapter = ContentAdapter(mContet)

        dealWechat()


        addWechat.setOnClickListener {
            IdentSPUtil.setIsShowRegisterRewardDialog(false)
            openWechat()
        }
        ivPopClose.setOnClickListener {
            dismiss()
        }
    }

    private fun dealWechat() {
        CopyUtil.copyText(context, weChat)
    }

    private fun openWechat() {
        try {
            val intent = Intent()
            // Targets WeChat's launcher activity by its explicit component. If WeChat is not
            // installed, startActivity throws and the catch shows a toast.
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            ToastUtils.showShort("没有安装微信")
        }
    }

    fun showPop() {
        if (show != null) {
            show()
        } else {
            // Outside taps and back presses are both ignored, so the user must leave through the
            // close icon.
            show = XPopup.Builder(context)
                .dismissOnTouchOutside(false) // 点击外部是否让弹窗消失
                .dismissOnBackPressed(false) // 按返回键是否让弹窗消失
                .asCustom(this)
                .show()
        }
    }


    class ContentAdapter(datas: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_content, datas) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.textView4, item)
            // Only the last row hides its divider and swaps its icon, for example position 2 in a
            // three-item list.
            if (helper.adapterPosition == data.size - 1) {
                helper.setGone(R.id.viewLine, false)
                helper.setImageResource(R.id.imageView2, R.mipmap.regist_today_text_tip_b)
            }
        }
    }

    override fun getImplLayoutId() = R.layout.pop_layout_first_register
}

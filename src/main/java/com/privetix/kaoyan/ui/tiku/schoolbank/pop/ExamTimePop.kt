/*
 * Centered dialog telling the user the current period is not the stage named by str. It has a
 * button that copies the assistant account name and opens WeChat with it, and a cancel button.
 * Both buttons close the dialog.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.pop

import android.content.Context
import android.widget.TextView

import com.privetix.common.utils.CopyUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.util.OpenWechatUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class ExamTimePop(var str: String, context: Context) : CenterPopupView(context) {
    private var tip = "目前不是%s阶段，关注示例学堂，随时掌握考研动态。"

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<TextView>(R.id.btn_wechat).setOnClickListener {
            CopyUtil.copyText(context, "demo_helper")
            OpenWechatUtil.dealWechat(context, "demo_helper")
            dismiss()
        }
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        // str fills the single %s, so str "报名" gives "目前不是报名阶段，关注示例学堂，随时掌握考研动态。".
        findViewById<TextView>(R.id.tv_tip).text = String.format(tip, str)
    }

    fun showPop() {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_pop_exam_time
    }
}

/*
 * Centered dialog showing either the exam sign-up entry or the score lookup entry, chosen by type.
 * The label is set from type, and tapping the content row opens the matching web page in the
 * in-app browser and closes the dialog. Back and outside touches are disabled, so the close icon
 * and the row are the only ways out.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.pop

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.privetix.common.utils.AppUtil
import com.privetix.kaoyan.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class ExamEnterPop(var type: ExamEnterType, var mContext: Context) : CenterPopupView(mContext) {
    private lateinit var tvExamName: TextView
    override fun initPopupContent() {
        super.initPopupContent()
        tvExamName = findViewById(R.id.tvExamName)
        if (type == ExamEnterType.SIGN_UP) {
            tvExamName.text = "考研报名入口:"
        } else if (type == ExamEnterType.SCORE) {
            tvExamName.text = "成绩查询入口:"
        }
        findViewById<LinearLayout>(R.id.layout_content).setOnClickListener {
            if (type == ExamEnterType.SIGN_UP) {
                AppUtil.goAPPBrowser(context, "https://yz.chsi.com.cn/yzwb/")
            } else if (type == ExamEnterType.SCORE) {
                AppUtil.goAPPBrowser(context, "https://yz.chsi.com.cn/yzzt/kyfs2021")
            }
            // Dismiss runs after the browser call, whichever type was chosen.
            dismiss()
        }
        findViewById<ImageView>(R.id.popClose).setOnClickListener {
            dismiss()
        }
    }

    fun showPop() {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_pop_exam_enter
    }
}

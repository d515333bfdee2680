/*
 * A help-and-feedback hub whose title is set in initToolbar. One row opens a TipOpenWechatDialog
 * with a fixed contact number, which its goOn callback dismisses; the other row opens
 * FeedBackSuggestionActivity. onResume and onPause hand entry and exit texts to emptyMethod.
 */
package com.privetix.kaoyan.ui.personal.feedback

import android.widget.LinearLayout
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.widget.dialog.TipOpenWechatDialog
import com.privetix.kaoyan.widget.dialog.listener.IdialogCallBack

class FeedbackCenterActivity : BaseActivity<BaseContract.Presenter>() {
    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = "求助反馈"
    }
    /**
     * Only assigned inside the ll_fb_help click, and each tap builds a new dialog, so it must not
     * be read before the first tap.
     */
    lateinit var dialog:TipOpenWechatDialog

    override fun onResume() {
        super.onResume()
        emptyMethod("进入了我的反馈界面")
    }

    override fun onPause() {
        super.onPause()
        emptyMethod("离开了我的反馈界面")
    }

    override fun initWidget() {
        super.initWidget()
        findViewById<LinearLayout>(R.id.ll_fb_help).setOnClickListener {
            dialog= TipOpenWechatDialog()
            dialog.setCallBack(object:IdialogCallBack{
                // Continuing from the dialog just closes it; nothing else happens on this screen.
                override fun goOn() {
                    dialog.dismiss()
                }

            })
            dialog.setChat("10000000000")
            dialog.showDialog(supportFragmentManager)
        }
        findViewById<LinearLayout>(R.id.ll_fb_suggestion).setOnClickListener {
            FeedBackSuggestionActivity.show(this,FeedBackSuggestionActivity::class.java)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_feedback_center
    }
}

/*
 * A modal popup shows a time string and a continue button, and a tap on the button is forwarded to
 * the listener's onContinue. The text is kept in timeSting, so setTime may be called before or
 * after the view exists. init re-applies the stored value once the content is created. showPop
 * builds the XPopup wrapper once and then reuses it, and outside touches and back presses do not
 * close it.
 */
package com.privetix.kaoyan.ui.room.pop

import android.content.Context
import android.widget.TextView
import com.privetix.kaoyan.R
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.privetix.kaoyan.ui.room.view.SelfStudyAnimationButton
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * description:时间继续弹窗
 */
class StudyTimeContinuePop(context: Context, selfTimePopListener: OnSelfTimePopListener) : CenterPopupView(context) {

    interface OnSelfTimePopListener {
        fun onContinue()
        fun onCancel()
    }

    private var timeSting = "00:00"
    var mSelfTimePopListener: OnSelfTimePopListener? = selfTimePopListener
    var show: BasePopupView? = null


    override fun init() {
        super.init()
        // The safe calls are needed because setTime can run before the content is inflated, when
        // the view lookup returns null.
        findViewById<TextView>(R.id.tvPopTime)?.text = timeSting
    }

    fun setTime(timeSting: String) {
        this.timeSting = timeSting
        findViewById<TextView>(R.id.tvPopTime)?.text = timeSting
    }


    override fun initPopupContent() {
        super.initPopupContent()
        // Only onSuccess is forwarded. Nothing here dismisses the popup, so closing it is left to
        // the listener.
        findViewById<SelfStudyAnimationButton>(R.id.tvPopContinue).clickListener = (object : OnNormalCallBack {
            override fun onSuccess(value: Any) {
                mSelfTimePopListener?.onContinue()
            }

            override fun onFailed() {
            }
        })
    }

    fun showPop() {
        if (show != null) {
            show()
        } else {
            show = XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(this)
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_layout_self_study_continue
    }

    override fun getMaxWidth(): Int {
        return 0
    }
}

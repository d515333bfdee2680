/*
 * A modal popup offers a start button, which calls the listener's onContinue, and a cancel button,
 * which calls onCancel. On first use, showPop builds the XPopup wrapper; after that it re-shows
 * the cached instance. Outside touches and back presses are disabled, so the popup only closes
 * when code calls for it.
 */
package com.privetix.kaoyan.ui.room.pop

import android.content.Context
import com.privetix.kaoyan.R
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.privetix.kaoyan.ui.room.view.SelfStudyAnimationButton
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * description:时间结束弹窗
 */
class StudyTimeFinishPop(context: Context, selfTimePopListener: OnSelfTimePopListener) : CenterPopupView(context) {

    interface OnSelfTimePopListener {
        fun onContinue()
        fun onCancel()
    }

    var mSelfTimePopListener: OnSelfTimePopListener? = selfTimePopListener
    var show: BasePopupView? = null



    override fun initPopupContent() {
        super.initPopupContent()
        // Each button reports through OnNormalCallBack, and only onSuccess is forwarded. Neither
        // handler dismisses the popup, so the listener decides whether to close it after starting
        // or cancelling.
        findViewById<SelfStudyAnimationButton>(R.id.tvPopStart).clickListener = (object : OnNormalCallBack {
            override fun onSuccess(value: Any) {
                mSelfTimePopListener?.onContinue()
            }

            override fun onFailed() {
            }
        })
        findViewById<SelfStudyAnimationButton>(R.id.tvPopCancel).clickListener = (object : OnNormalCallBack {
            override fun onSuccess(value: Any) {
                mSelfTimePopListener?.onCancel()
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
        return R.layout.pop_layout_self_study_finish
    }

    override fun getMaxWidth(): Int {
        return 0
    }
}

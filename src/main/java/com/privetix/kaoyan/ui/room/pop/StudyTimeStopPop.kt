/*
 * Centered confirmation popup for stopping self-study, with two buttons that forward to
 * OnSelfTimePopListener. One calls onCancel to end the session, and the other calls onContinue to
 * keep going. Each button reports through an OnNormalCallBack clickListener, and only onSuccess is
 * acted on. showPop builds the XPopup wrapper once and redisplays this same view on later calls.
 */
package com.privetix.kaoyan.ui.room.pop

import android.annotation.SuppressLint
import android.content.Context
import com.privetix.kaoyan.R
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.pop_layout_self_study_stop.*

@SuppressLint("ViewConstructor")
class StudyTimeStopPop(context: Context, selfTimePopListener: OnSelfTimePopListener) : CenterPopupView(context) {

    var mSelfTimePopListener: OnSelfTimePopListener? = selfTimePopListener

    var show: BasePopupView? = null
    override fun getImplLayoutId(): Int = R.layout.pop_layout_self_study_stop

    // Returns 0 in place of the base class's maximum width.
    override fun getMaxWidth(): Int {
        return 0
    }

    override fun initPopupContent() {
        super.initPopupContent()

        tvPopCancel.clickListener = (object : OnNormalCallBack {
            override fun onFailed() {

            }

            // The argument passed by the button is ignored; only the fact that the callback fired
            // matters.
            override fun onSuccess(a: Any) {
                mSelfTimePopListener?.onCancel()
            }

        })

        tvPopStart.clickListener = (object : OnNormalCallBack {
            override fun onFailed() {

            }

            override fun onSuccess(a: Any) {
                mSelfTimePopListener?.onContinue()
            }

        })

    }

    /**显示停止自习弹窗*/
    fun showPop() {
        if (show != null) {
            show()
        } else {
            // Outside touches and the back key do not close this popup.
            show = XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false).asCustom(this).show()
        }
    }


    interface OnSelfTimePopListener {

        /**
         * 继续自习
         */
        fun onContinue()

        /**
         * 结束自习
         */
        fun onCancel()

    }
}

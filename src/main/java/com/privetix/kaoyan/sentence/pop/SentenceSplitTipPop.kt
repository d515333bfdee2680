/*
 * Centre dialog with a single confirm button that reports true through the callback and closes.
 * Outside touches and the back key do not dismiss it, so confirm is the only way out. showPop
 * creates the XPopup wrapper once and reshows it later.
 */
package com.privetix.kaoyan.sentence.pop

import android.content.Context
import android.widget.TextView
import com.privetix.kaoyan.R
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * Description:句子拆分提示pop
 */
class SentenceSplitTipPop(context: Context, val callBack: OnNormalCallBack) : CenterPopupView(context) {
    var show: BasePopupView? = null

    override fun getImplLayoutId() = R.layout.pop_sentence_split_tip

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            callBack.onSuccess(true)
            dismiss()
        }
    }

    fun showPop() {
        if (null != show) {
            show()
        } else {
            show = XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(this)
                .show()
        }
    }

}

/*
 * A custom RelativeLayout that shows a notice with one button to users without question-and-answer
 * access, in one of two states. showNotVip picks the state. The expired state sets its texts and
 * makes the button open a TipOpenWechatDialog through the given FragmentManager. The other state
 * sets its texts and makes the button open BaiduActivity. Every constructor inflates the layout
 * and binds both TextViews, which must happen before showNotVip uses them.
 */
package com.privetix.kaoyan.ui.community

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.widget.dialog.TipOpenWechatDialog
import com.privetix.kaoyan.widget.web.BaiduActivity

class NotVipQ2AView : RelativeLayout {
    lateinit var view: View
    lateinit var btnBecomeVip: TextView
    lateinit var tvContent: TextView

    /**
     * Inflating with this as root attaches the layout's views to this view, so findViewById on the
     * returned view finds them.
     */
    constructor(context: Context?) : super(context) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_q_and_a, this)
        btnBecomeVip = view.findViewById(R.id.btnBecomeVip)
        tvContent = view.findViewById(R.id.tvContent)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_q_and_a, this)
        btnBecomeVip = view.findViewById(R.id.btnBecomeVip)
        tvContent = view.findViewById(R.id.tvContent)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_q_and_a, this)
        btnBecomeVip = view.findViewById(R.id.btnBecomeVip)
        tvContent = view.findViewById(R.id.tvContent)
    }

    fun showNotVip(isOverTime: Boolean, fragmentManager: FragmentManager) {
        if (isOverTime) {
            //过期,提示去看
            showVipOverTime(fragmentManager)
        } else {
            tvContent.text = "智能问答，是雷哥考研为雷哥学员提供的专业老师1对1难题解答和考研技巧服务的专属福利"
            btnBecomeVip.text = "如何成为雷哥网学员？"
            // Each call replaces the earlier click listener, so calling showNotVip again switches
            // the button between the two states.
            btnBecomeVip.setOnClickListener {
                BaiduActivity.show(context, BaiduActivity::class.java)
            }
        }
    }

    private fun showVipOverTime(fragmentManager: FragmentManager) {
        tvContent.text = "你的问答服务已过期\n重新开通服务请联系客服咨询详情"
        btnBecomeVip.text = "了解详情"
        btnBecomeVip.setOnClickListener {
            showWeChatPop(fragmentManager)
        }
    }

    private fun showWeChatPop(fragmentManager: FragmentManager) {
        // A new dialog is created on every button tap, and its callback only dismisses it.
        val tipDialog = TipOpenWechatDialog()
        IdentSPUtil.getWechat()
        tipDialog.setCallBack {
            tipDialog.dismiss()
        }
        tipDialog.showDialog(fragmentManager)
    }

}

/*
 * Shows an ad image in a popup and sends a tap to a web page, course detail or article detail,
 * depending on the ad's type. The ad bean is passed at construction. onCreate loads the image,
 * wires the taps and records when the ad was shown. showPop builds the wrapper once, as a
 * bottom-type popup that ignores outside touches.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.content.Context
import android.widget.ImageView

import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.tiku.TikuAdBean
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity
import com.privetix.kaoyan.ui.course.VideoWebActivity
import com.privetix.kaoyan.ui.remarks.ArticleDetailActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupType

class AdvPop(var data: TikuAdBean, context: Context) : CenterPopupView(context) {

    private var show: BasePopupView? = null

    override fun onCreate() {
        super.onCreate()
        // An empty image string skips loading, so the view keeps whatever the layout provides.
        if (data.image != "") {
            GlideUtil.load("https://app.example" + data.image, findViewById(R.id.iv_img))
        }
        // Each branch dismisses the popup, even when a missing url or contentId means nothing is
        // opened.
        findViewById<ImageView>(R.id.iv_img).setOnClickListener {
            /**
             * 1 打开链接 2、3 课程详情 4 文章详情
             */
            when (data.type) {
                "1" -> {
                    if (data.url != null && data.url != "") {
                        // The empty second argument is passed as-is to the web screen.
                        VideoWebActivity.show(context, data.url, "")
                    }
                    dismiss()
                }
                "2", "3" -> {
                    if (data.contentId != null && data.contentId != "") {
                        CourseNewDetailActivity.start(context, data.contentId)
                    }
                    dismiss()
                }
                "4" -> {
                    if (data.contentId != null && data.contentId != "") {
                        // The trailing 0 is passed unchanged to the article screen.
                        ArticleDetailActivity.start(context, data.contentId, 0)
                    }
                    dismiss()
                }
                else -> {
                    // Unknown types, including null, show a "no ad info" toast instead of
                    // navigating.
                    ToastUtils.showShort("暂无广告信息")
                    dismiss()
                }
            }
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        // Stores the show time in whole seconds as text. For example, 12345678 ms is saved as
        // "12345". This runs in onCreate, so it is recorded once per created popup, not on each
        // reopen.
        IdentSPUtil.setTikuAdShowTime((System.currentTimeMillis() / 1000).toString())
    }

    fun showPop() {
        if (show != null) {
            show!!.show()
        } else {
            // With outside-touch dismissal turned off, the popup closes only through the close
            // icon or an image tap.
            show = XPopup.Builder(context)
                .autoOpenSoftInput(false)
                .dismissOnTouchOutside(false)
                .popupType(PopupType.Bottom)
                .asCustom(this)
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_layout_adv
    }
}

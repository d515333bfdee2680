/*
 * Fills this fragment's content layout according to the school view type passed to the
 * constructor. SCORE and RATIO each add a SchoolExtraView and call its matching show method.
 * SENIOR adds a tappable full-width image that opens a popup. Any other type leaves the layout
 * empty. contentLayout is lateinit and set in initWidget, so initData relies on initWidget having
 * run first.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.SizeUtils
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseVMFragment
import com.privetix.kaoyan.base.BaseViewModel
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SchoolExtraView
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SchoolViewType
import com.privetix.kaoyan.ui.tiku.view.WechatPopManager

class SchoolDetailExtraFragment(var viewType: SchoolViewType) : BaseVMFragment<BaseViewModel>() {

    private lateinit var contentLayout: LinearLayout

    override fun initWidget(root: View?) {
        super.initWidget(root)
        // The !! throws if root is null or if the inflated layout has no content_layout view.
        contentLayout = root?.findViewById(R.id.content_layout)!!
    }

    override fun initData() {
        super.initData()
        when (viewType) {
            SchoolViewType.SCORE -> {
                val view = SchoolExtraView(context)
                contentLayout.addView(view)
                view.showExamScoreUI()
            }
            SchoolViewType.RATIO -> {
                val view = SchoolExtraView(context)
                contentLayout.addView(view)
                view.showExamRatioUI()
            }
            SchoolViewType.SENIOR -> {
                // The click listener calls requireContext when tapped, so a tap after the fragment
                // detaches would throw.
                val imageView = ImageView(requireContext())
                imageView.setImageResource(R.mipmap.univer_pic_c)
                imageView.setOnClickListener {
                    WechatPopManager.showSeniorSisterPop(requireContext())
                }
                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Full width, wrap-content height and adjustViewBounds let the height follow the
                // image's aspect ratio, so FIT_XY does not visibly distort it.
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.adjustViewBounds = true
                val padding = SizeUtils.dp2px(16f)
                // The 16dp padding goes on the container itself and is set only in this branch, so
                // the SCORE and RATIO views keep the layout's own padding.
                contentLayout.setPadding(padding, padding, padding, padding)
                contentLayout.addView(imageView)
            }
            else -> {
            }
        }

    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_school_detail_extra;
    }


}

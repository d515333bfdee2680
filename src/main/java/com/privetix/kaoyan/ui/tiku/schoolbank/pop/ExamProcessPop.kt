/*
 * Centered dialog listing the steps of the exam sign-up process, one row per entry of the
 * exam_sign_up_process string array. The list is vertical and capped at 400dp, so longer lists
 * scroll. Only the close button dismisses it, since showExamProcessPop turns off back and outside
 * touches.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.pop

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.privetix.kaoyan.ui.tiku.schoolbank.adapter.ExamProcessAdapter
import com.privetix.video.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 *  描述：考研流程PopWindow
 */
class ExamProcessPop(context: Context) : CenterPopupView(context) {
    private lateinit var recyclerView: RecyclerView

    override fun initPopupContent() {
        super.initPopupContent()
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val array = context.resources.getStringArray(com.privetix.kaoyan.R.array.exam_sign_up_process)
        // The array is copied into a mutable list for the adapter, so rows appear in the
        // resource's order.
        val list = mutableListOf<String>()
        list += array
        val adapter = ExamProcessAdapter(list)
        recyclerView.adapter = adapter
        findViewById<ImageView>(com.privetix.kaoyan.R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }

    fun showExamProcessPop() {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(this)
            .show()
    }

    override fun getMaxHeight(): Int {
        return SizeUtils.dp2px(400f)
    }

    override fun getImplLayoutId(): Int {
        return com.privetix.kaoyan.R.layout.layout_pop_recyclerview
    }
}

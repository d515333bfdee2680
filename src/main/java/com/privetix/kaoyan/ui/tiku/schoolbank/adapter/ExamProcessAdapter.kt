/*
 * Draws a vertical timeline of exam steps, where each row shows its text, the time label at the
 * same index in a string array, and a repeating marker icon.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.kaoyan.R

class ExamProcessAdapter(var contents: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_exam_process, contents) {
    private val timeString by lazy {
        mContext.resources.getStringArray(R.array.exam_sign_up_time)
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        //设置上下
        helper.setVisible(R.id.upLine, helper.adapterPosition != 0)
        // Connector lines are hidden above the first row and below the last, so the timeline has
        // open ends.
        helper.setVisible(R.id.downLine, helper.adapterPosition != data.size - 1)
        //设置时间
        helper.setText(R.id.tvTime, timeString[helper.adapterPosition])
        //设置内容
        helper.setText(R.id.tvContent, item)
        //设置中心点
        helper.setImageResource(R.id.centerTime,
                timeImgResId[helper.adapterPosition % 3])
    }

    /**
     * The getter builds a new list on each access.
     */
    private val timeImgResId: List<Int>
        get() = mutableListOf(R.mipmap.univer_time_a, R.mipmap.univer_time_b, R.mipmap.univer_time_c)
}

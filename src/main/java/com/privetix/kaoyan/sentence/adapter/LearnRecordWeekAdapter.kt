/*
 * Renders a strip of TimeBean day cells in which at most one position is highlighted. The
 * highlighted cell has both the day text and the point selected. Every other cell lights its point
 * only when markType is 0. setSelect stores the position and rebinds all cells.
 */
package com.privetix.kaoyan.sentence.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.jeek.calendar.widget.calendar.TimeBean
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.kaoyan.R

class LearnRecordWeekAdapter : QuikRecyclerAdapter<TimeBean>(R.layout.item_learn_calender_day) {

    /**
     * The value -1 means no day is selected.
     */
    var selectPosition = -1

    override fun convert(helper: BaseViewHolder, item: TimeBean) {
        val tvDateDay = helper.getView<TextView>(R.id.tvDateDay)
        val vwPoint = helper.getView<View>(R.id.vw_point)
        tvDateDay.text = item.day.toString() //显示天
        //选中日期
        if (selectPosition == data.indexOf(item)) {
            tvDateDay.isSelected = true
            //学习记录点显示
            vwPoint.isSelected = true
        } else {
            tvDateDay.isSelected = false
            //学习记录点显示
            vwPoint.isSelected = item.markType == 0
        }
    }

    /**
     * There is no range check, so a position outside the list highlights nothing. A full refresh
     * clears the old highlight as well as drawing the new one.
     */
    fun setSelect(position: Int) {
        this.selectPosition = position
        notifyDataSetChanged()
    }
}

/*
 * Renders one calendar day cell per TimeBean and marks a chosen begin date and end date. Days
 * whose type is 0 get dark text. Such a day is shown selected, with white text and a tip label,
 * when its unpadded "year-month-day" string equals selectBegin or selectStop. Any other type-0 day
 * clears the tip and lights the point only when markType is 0. Days with another type are greyed,
 * with no tip and the point always selected. Setting either date property rebinds every cell.
 */
package com.privetix.kaoyan.sentence.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.jeek.calendar.widget.calendar.TimeBean
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.kaoyan.R

class LearnRecordCalenderAdapter : QuikRecyclerAdapter<TimeBean>(R.layout.item_learn_record_calender_day) {

    /**
     * 开始日期
     */
    var selectBegin: String = ""
        set(value) {
            field = value
            // A full refresh is needed because both the old and the new matching cell must be
            // redrawn; setting begin and stop one after the other refreshes twice.
            notifyDataSetChanged()
        }

    /**
     * 结束日期
     */
    var selectStop: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: TimeBean) {
        val tvDateDay = helper.getView<TextView>(R.id.tvDateDay)
        val tipView = helper.getView<TextView>(R.id.tv_tip)
        val vwPoint = helper.getView<View>(R.id.vw_point)
        tvDateDay.text = item.day.toString() //显示天

        if (item.type == 0) { //是否为本月
            tvDateDay.setTextColor(ContextCompat.getColor(mContext, R.color.font_dark_dark))
            // The key is built without zero padding, so month 3 and day 5 end in "-3-5" and a
            // stored "-03-05" never matches. When begin and stop name the same day, this branch
            // wins and the tip shows the begin label.
            if (selectBegin == "${item.year}-${item.month}-${item.day}") { //选中日期
                tvDateDay.isSelected = true
                tvDateDay.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                //学习记录点显示
                tipView.text = "开始"
                vwPoint.isSelected = true
            } else if (selectStop == "${item.year}-${item.month}-${item.day}") { //选中日期
                tvDateDay.isSelected = true
                tvDateDay.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                //学习记录点显示
                tipView.text = "结束"
                vwPoint.isSelected = true
            } else {
                tvDateDay.isSelected = false
                tvDateDay.setTextColor(ContextCompat.getColor(mContext, R.color.font_dark_dark))
                //学习记录点显示
                tipView.text = ""
                // Unselected days in this branch light the point only for markType 0, and any
                // other markType leaves it off.
                vwPoint.isSelected = item.markType == 0
            }
        } else {
            tvDateDay.isSelected = false
            tipView.text = ""
            tvDateDay.setTextColor(ContextCompat.getColor(mContext, R.color.grey_ddd))
            //学习记录点显示
            vwPoint.isSelected = true
        }
    }

}

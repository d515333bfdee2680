/*
 * Renders calendar day cells from TimeBean items and highlights one chosen date. Setting select
 * stores a "yyyy-MM-dd" string and redraws every cell. convert then compares each item's mapDate
 * with it. Days whose type is -1 are always gray and never highlighted. When nothing is chosen,
 * today's cell is highlighted and labeled "今" instead of its number.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeek.calendar.widget.calendar.TimeBean
import com.privetix.kaoyan.R

class CalenderAdapter : BaseQuickAdapter<TimeBean, BaseViewHolder>(R.layout.item_learn_calender_day) {

    /**
     * An empty string means no date has been chosen, which turns on the today fallback in convert.
     */
    private var selectDate = ""

    var select: String
        get() = selectDate
        set(date) {
            this.selectDate = date
            // A full refresh is needed because a new selection changes both the old and the new
            // cell.
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: TimeBean?) {
        if (item != null) {
            val tvDate = helper.getView<TextView>(R.id.tvDateDay)
            val text: String
            // Type -1 cells are grayed and unselected whatever the current selection is.
            if (item.type == -1) {
                tvDate.isSelected = false
                helper.setTextColor(R.id.tvDateDay, ContextCompat.getColor(mContext, R.color.font_gray_aaa))
                text = item.day.toString() + ""
            } else {
                // An exact match on the date string, such as "2024-05-03", is required; any other
                // format never matches.
                if (selectDate == item.mapDate) {
                    //如果是当前选择的日期
                    tvDate.isSelected = true
                    helper.setTextColor(R.id.tvDateDay, ContextCompat.getColor(mContext, R.color.white))
                    text = item.day.toString() + ""
                } else if (selectDate == "" && item.mapDate == TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd")) {
                    //如果是今天
                    tvDate.isSelected = true
                    helper.setTextColor(R.id.tvDateDay, ContextCompat.getColor(mContext, R.color.white))
                    text = "今"
                } else {
                    tvDate.isSelected = false
                    helper.setTextColor(R.id.tvDateDay, ContextCompat.getColor(mContext, R.color.font_dark_dark))
                    text = item.day.toString() + ""
                }


            }
            helper.setText(R.id.tvDateDay, text)
            val view = helper.getView<View>(R.id.vw_point)
            // The dot is selected for the chosen day, for today when nothing is chosen, or when
            // markType is 0. For example, with select "" on today's cell it is selected even if
            // markType is 1.
            if (item.type != -1) {
                view.isSelected = selectDate == item.mapDate
                        || (selectDate == "" && item.mapDate == TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy-MM-dd"))
                        || item.markType == 0
            } else {
                // Type -1 cells always get a selected dot.
                view.isSelected = true
            }
        }
    }
}

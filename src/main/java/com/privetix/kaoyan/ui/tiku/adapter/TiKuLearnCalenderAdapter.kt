/*
 * Renders one week of study records as day cells. A dot marks days whose done is 1, and a
 * two-letter weekday label comes from the item's position. The cell whose start falls on today's
 * day reads 今 and is drawn selected.
 */
package com.privetix.kaoyan.ui.tiku.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.common.utils.TimeUtil
import com.privetix.factory.data.InitData
import com.privetix.kaoyan.R

class TiKuLearnCalenderAdapter : QuikRecyclerAdapter<InitData.WeekRecordBean>(R.layout.item_tiku_learn_calender) {
    override fun convert(helper: BaseViewHolder, item: InitData.WeekRecordBean) {
        if (item.done == 1) {
            helper.setVisible(R.id.vw_point, true)
        } else {
            helper.setVisible(R.id.vw_point, false)
        }
        val tv = helper.getView<TextView>(R.id.tv_week)
        // Position 0 is labelled SU and position 6 SA, so the list is read as starting on Sunday.
        when (data.indexOf(item) + 1) {
            1 -> {
                tv.text = "SU"
            }
            2 -> {
                tv.text = "MO"
            }
            3 -> {
                tv.text = "TU"
            }
            4 -> {
                tv.text = "WE"
            }
            5 -> {
                tv.text = "TH"
            }
            6 -> {
                tv.text = "FR"
            }
            7 -> {
                tv.text = "SA"
            }
        }

        // Whole seconds, turned into a string the same way item.start is, before both go to
        // TimeUtil.getDay for comparison.
        val currentTimeMillis = TimeUtils.getNowMills() / 1000

        if (TimeUtil.getDay(currentTimeMillis.toString()) == TimeUtil.getDay(item.start.toString())) {
            helper.setText(R.id.tv_day_number, "今")
            helper.getView<LinearLayout>(R.id.ly_container).isSelected = true
        } else {
            helper.setText(R.id.tv_day_number, TimeUtil.getDay(item.start.toString()).toString())
            // Cleared explicitly so a recycled cell does not keep today's highlight.
            helper.getView<LinearLayout>(R.id.ly_container).isSelected = false
        }
    }

}

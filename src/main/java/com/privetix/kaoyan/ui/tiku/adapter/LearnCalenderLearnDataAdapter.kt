/*
 * Lists learning statistics, each row showing a title, a count and a colour swatch chosen by the
 * item's place in the list.
 */
package com.privetix.kaoyan.ui.tiku.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.tiku.LearnCalenderLearnData
import com.privetix.kaoyan.R

class LearnCalenderLearnDataAdapter : QuikRecyclerAdapter<LearnCalenderLearnData>(R.layout.item_learn_calender_learn_data) {
    override fun convert(helper: BaseViewHolder, item: LearnCalenderLearnData) {
        val index = data.indexOf(item)
        // The first item gets red, the second green, and every later one dark blue.
        helper.setImageResource(R.id.iv_image, when (index) {

            0 -> {
                R.color.red_f56363
            }
            1 -> {
                R.color.bg_word_green
            }
            else -> {
                R.color.bg_dark_blue
            }
        })
        helper.setText(R.id.tv_title, item.title)
        // Converted to text because an Int passed to setText is taken as a string resource id.
        helper.setText(R.id.tv_number, item.count.toString())

    }
}

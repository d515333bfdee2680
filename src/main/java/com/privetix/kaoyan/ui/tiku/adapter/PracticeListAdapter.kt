/*
 * Binds the single-practice list, where startType decides which of the start and result buttons
 * appear and how the start button looks; both buttons report clicks through the adapter's
 * child-click callback.
 */
package com.privetix.kaoyan.ui.tiku.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.tiku.SinglePracticeListBean
import com.privetix.kaoyan.R

class PracticeListAdapter : QuikRecyclerAdapter<SinglePracticeListBean>(R.layout.item_ti_ku_single_practice_list) {
    override fun convert(helper: BaseViewHolder, item: SinglePracticeListBean?) {
        item?.also {
            helper.setText(R.id.tvMockitle, it.title)
            helper.addOnClickListener(R.id.tvStart)
            helper.addOnClickListener(R.id.tvResult)

            // setGone shows the view when its flag is true, so startType 0 shows only tvStart, 1
            // shows both buttons, and 2 shows only tvResult.
            helper.setGone(R.id.tvStart, it.startType != 2)
            helper.setGone(R.id.tvResult, it.startType != 0)
            // correct_percent is a fraction: 0.8567 becomes "85.67", giving for example "已做3/10 |
            // 平均正确率85.67%".
            val percent = String.format("%.2f", it.correct_percent * 100)
            helper.setText(R.id.tvMocProgress, "已做" + it.doneNum + "/" + it.allNum + " | 平均正确率" + percent + "%")
            if (it.startType == 1) {
                helper.setBackgroundRes(R.id.tvResult, R.drawable.shape_small_corner_4dp_grey_border)
                helper.setTextColor(R.id.tvResult, mContext.resources.getColor(R.color.font_dark_light))

                helper.setBackgroundRes(R.id.tvStart, R.drawable.shape_small_corner_4dp_red_border)
                helper.setTextColor(R.id.tvStart, mContext.resources.getColor(R.color.font_red_price))
                helper.setText(R.id.tvStart, "继续做题")
            } else {
                // A rebound row that showed 继续做题 gets the layout's label back.
                helper.setText(R.id.tvStart, "开始做题")
                // Grey styling is restored only while tvStart is visible, since at startType 2 the
                // button is gone.
                if (it.startType != 2) {
                    helper.setBackgroundRes(R.id.tvStart, R.drawable.shape_small_corner_4dp_grey_border)
                    helper.setTextColor(R.id.tvStart, mContext.resources.getColor(R.color.font_dark_light))
                }
            }
        }
    }
}

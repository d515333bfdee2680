/*
 * Renders the lobby tabs, where the one position held in selectPosition gets a bold label, an
 * orange shadowed background and the accent color. Every other tab gets a plain grey background
 * and a light font.
 */
package com.privetix.kaoyan.ui.room.adapter

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.kaoyan.R
import android.widget.TextView

/**
 * description:
 * 大厅tab适配器
 */
class SelfStudyRoomTabAdapter : QuikRecyclerAdapter<String>(R.layout.item_margin_tab) {

    /**
     * This starts at 0, so the first tab is highlighted until setSelect is called. A value outside
     * the list's range highlights no tab.
     */
    private var selectPosition = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        if (selectPosition == helper.adapterPosition) {
            helper.setBackgroundRes(R.id.title, R.drawable.shape_big_corner_bg_orange_shalldow)
            val words = SpanUtils()
                .append(item)
                .setBold()
                .create()
            helper.getView<TextView>(R.id.title).text = words
            helper.setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.colorAccent))
        } else {
            helper.setBackgroundRes(R.id.title, R.drawable.shape_big_corner_grey_enable_bg)
            helper.setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.font_dark_light))
            helper.setText(R.id.title, item)
        }
    }

    /**
     * This refreshes the whole list, so both the previously selected tab and the newly selected
     * tab are redrawn. For example, setSelect(2) highlights the third tab and returns tab 0 to
     * grey.
     */
    fun setSelect(position: Int) {
        selectPosition = position;
        notifyDataSetChanged()
    }
}

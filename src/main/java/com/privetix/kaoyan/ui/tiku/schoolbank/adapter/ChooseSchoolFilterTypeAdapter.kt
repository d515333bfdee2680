/*
 * Single-choice list of filter labels that highlights one row by its adapter position and passes
 * title taps to the item-child click listener.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.kaoyan.R

class ChooseSchoolFilterTypeAdapter : QuikRecyclerAdapter<String>(R.layout.item_choose_school_filter) {
    /**
     * -1 matches no adapter position, so no row starts highlighted.
     */
    var selectPosition = -1

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<TextView>(R.id.tv_title).isSelected = (selectPosition == helper.adapterPosition)
        helper.setText(R.id.tv_title, item)
        helper.addOnClickListener(R.id.tv_title)
    }

    fun setSelect(position: Int) {
        // Selecting the current position again returns early and skips a full rebind.
        if (selectPosition == position) return
        selectPosition = position
        notifyDataSetChanged()
    }
}

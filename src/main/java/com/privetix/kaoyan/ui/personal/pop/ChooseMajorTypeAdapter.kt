/*
 * Binds each string to a row's tv_title and marks that row selected when its text equals the one
 * stored selection. setSelect replaces the selection and rebinds every row.
 */
package com.privetix.kaoyan.ui.personal.pop

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.kaoyan.R

class ChooseMajorTypeAdapter : QuikRecyclerAdapter<String>(R.layout.item_choose_major_type) {

    private var selectItem: String = ""

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_title, item)
        helper.getView<TextView>(R.id.tv_title).isSelected = selectItem == item
    }

    fun setSelect(selectItem: String) {
        this.selectItem = selectItem
        notifyDataSetChanged()
    }
}

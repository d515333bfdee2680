/*
 * Lists major categories and marks the row at selectPosition as selected, so the layout's selector
 * state decides how it looks.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.SchoolMajorType
import com.privetix.kaoyan.R

class ChooseSchoolMajorTypeAdapter : QuikRecyclerAdapter<SchoolMajorType>(R.layout.item_school_major_type) {
    /**
     * Starts at 0, so the first row is selected; every assignment rebinds all rows.
     */
    var selectPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: SchoolMajorType) {
        helper.setText(R.id.tv_title, item.name)
        helper.getView<TextView>(R.id.tv_title).isSelected = (selectPosition == helper.adapterPosition)
    }
}

/*
 * Renders category names where only the row at selectPosition shows as selected, starting with the
 * first row.
 */
package com.privetix.kaoyan.ui.course.fragment.onlinecoursecenter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.kaoyan.R

class OnlineCourseCenterCateAdapter : QuikRecyclerAdapter<String>(R.layout.item_online_course_center_cate) {

    private var selectPosition = 0

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_title, item)
        helper.getView<TextView>(R.id.tv_title).isSelected = selectPosition == helper.adapterPosition
    }

    /**
     * 设置选中
     */
    fun setSelect(position: Int) {
        // Every row is redrawn because both the previously selected row and the new one change
        // state.
        this.selectPosition = position
        notifyDataSetChanged()
    }
}

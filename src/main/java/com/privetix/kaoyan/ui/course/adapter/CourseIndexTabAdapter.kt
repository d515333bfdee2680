/*
 * Binds course category titles into tab cells and marks the cell at selectPosition as selected.
 */
package com.privetix.kaoyan.ui.course.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.factory.data.course.index.CourseCatBean
import com.privetix.kaoyan.R

class CourseIndexTabAdapter(data: MutableList<CourseCatBean>) : BaseQuickAdapter<CourseCatBean, BaseViewHolder>(
    R.layout.item_course_center_tab_text, data) {



    override fun convert(helper: BaseViewHolder?, item: CourseCatBean?) {
        helper?.setText(R.id.text_tab, item?.title)
        helper?.getView<TextView>(R.id.text_tab)?.isSelected=(selectPosition==helper?.adapterPosition)
    }

    /**
     * Starts at the first tab; each assignment redraws all cells so only the new position shows as
     * selected.
     */
    var selectPosition:Int=0
    set(value) {
        field=value
        notifyDataSetChanged()
    }

}

/*
 * Lists major entries and highlights the one whose numeric id equals selectItem with accent text
 * on a light yellow background, while every other row gets dark text on a transparent background.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.SchoolMajorListData
import com.privetix.kaoyan.R

class ChooseSchoolMajorItemAdapter(val type: Int) : QuikRecyclerAdapter<SchoolMajorListData.DataBean>(R.layout.item_choose_school_major_item) {
    /**
     * Any assignment, even of the same value, rebinds every row; the default 0 highlights only an
     * entry whose id converts to 0.
     */
    var selectItem: Int = 0//当前选择的项 ID
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: SchoolMajorListData.DataBean) {
        val textView = helper.getView<TextView>(R.id.tv_title)
        helper.setText(R.id.tv_title, item.name)
        //是否选中
        if (item.id.toInt() == selectItem) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.fontAccent))
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_yellow_light))
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.font_dark_dark))
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
    }
}

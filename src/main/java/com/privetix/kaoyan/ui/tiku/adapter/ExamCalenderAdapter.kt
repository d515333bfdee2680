/*
 * Renders an exam timeline in which the row at selectPosition is highlighted and gets its content
 * expanded. Each bind hides the content view first, so only the selected row shows its details. A
 * caller changes the selection by assigning selectPosition, which redraws every row.
 */
package com.privetix.kaoyan.ui.tiku.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.common.utils.HiddenAnimUtils
import com.privetix.factory.data.ExamCalenderData
import com.privetix.kaoyan.R

class ExamCalenderAdapter : QuikRecyclerAdapter<ExamCalenderData.ExaminationBean>(R.layout.item_exam_calender) {

    var selectPosition: Int = 0
        set(value) {
            field = value
            // Full refresh so both the old and the new selected rows rebind; assigning the same
            // value still redraws everything.
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: ExamCalenderData.ExaminationBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_time, item.name)
        helper.setText(R.id.tv_content, (if (item.content==null||item.content.isEmpty()) "" else item.content))
        // Connector lines join neighbouring rows only: with three items, row 0 shows just vw_down,
        // row 2 just vw_up, and row 1 both.
        helper.setVisible(R.id.vw_up, helper.adapterPosition != 0)
        helper.setVisible(R.id.vw_down, helper.adapterPosition != data.size - 1)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        helper.getView<ImageView>(R.id.iv_type).isSelected = selectPosition == helper.adapterPosition
        tvContent.visibility = View.GONE
        if (selectPosition == helper.adapterPosition) {
            // Expands the content of the selected item with an animation
            val recyclerView: RecyclerView = recyclerView
            HiddenAnimUtils.newInstance(tvContent, recyclerView, helper.adapterPosition).toggle()
        } else {
            tvContent.visibility = View.GONE
        }
        helper.addOnClickListener(R.id.ly_top)
    }
}

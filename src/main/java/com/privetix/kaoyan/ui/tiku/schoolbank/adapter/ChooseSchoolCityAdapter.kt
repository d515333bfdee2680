/*
 * Binds each SchoolBaseData row as an area header over a nested vertical list of its schools.
 * Tapping a school opens the detail page for that school's id, marked as not yet chosen.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.adapter

import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.school.SchoolBaseData
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.tiku.schoolbank.ChooseSchoolSchoolDetailActivity

class ChooseSchoolCityAdapter : QuikRecyclerAdapter<SchoolBaseData>(R.layout.item_choose_school_city) {
    override fun convert(helper: BaseViewHolder, item: SchoolBaseData) {
        // The city label's visibility depends on whether the area text is empty.
        helper.setGone(R.id.tv_city, !TextUtils.isEmpty(item.area))
        helper.setText(R.id.tv_city, item.area)
        // A fresh inner adapter and layout manager are created on every bind, so recycled rows get
        // a new list.
        val schoolAdapter = ChooseSchoolSchoolAdapter()
        val recyclerView = helper.getView<RecyclerView>(R.id.recycle_view)
        val layoutManager = LinearLayoutManager(
            mContext,
            RecyclerView.VERTICAL, false
        )
        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = schoolAdapter
        schoolAdapter.setNewData(item.school.data)
        schoolAdapter.setOnItemClickListener { _, _, position ->
            val sc = item.school.data[position]
            val schoolId = sc.id
            // Passing false makes the detail page show the confirm button instead of
            // change-target.
            ChooseSchoolSchoolDetailActivity.show(mContext,schoolId.toInt(),false)
        }
    }
}

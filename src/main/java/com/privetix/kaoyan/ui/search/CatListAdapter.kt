/*
 * Binds one group of categories per row: the group title goes into tvYears, and the group's
 * categories fill a nested two-column grid run by CatNameAdapter. A tap on a category name comes
 * back as a child click and opens SearchQuestionByCatIdActivity.
 */
package com.privetix.kaoyan.ui.search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.tiku.SearchQuestionCatData
import com.privetix.kaoyan.R

class CatListAdapter : QuikRecyclerAdapter<SearchQuestionCatData.DataBean>(R.layout.item_question_cat) {
    override fun convert(helper: BaseViewHolder, item: SearchQuestionCatData.DataBean?) {
        if (null != item) {
            helper.setText(R.id.tvYears, item.title)
            val rvCatName = helper.getView<RecyclerView>(R.id.rvCatName)
            // A new layout manager and adapter are built on every bind, so a recycled row never
            // shows the previous group's categories.
            val manager = GridLayoutManager(mContext, 2)
            val adapter = CatNameAdapter()
            rvCatName.layoutManager = manager
            rvCatName.adapter = adapter
            adapter.setNewData(item.cat)
            // position indexes item.cat, the same list given to the nested adapter, and the
            // group's own id goes along as the second argument.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                SearchQuestionByCatIdActivity.show(mContext, item.cat[position].id.toInt(), item.id.toInt(), item.cat[position].name)
            }
        }
    }
}

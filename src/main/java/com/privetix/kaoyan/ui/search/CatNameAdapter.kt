/*
 * Shows one category name per grid cell inside CatListAdapter's rows and registers tvCatName as a
 * child-click view, which is how CatListAdapter's child-click listener receives the tap.
 */
package com.privetix.kaoyan.ui.search

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.tiku.SearchQuestionCatData
import com.privetix.kaoyan.R

class CatNameAdapter : QuikRecyclerAdapter<SearchQuestionCatData.DataBean.CatBean>(R.layout.item_question_cat_name) {
    override fun convert(helper: BaseViewHolder, item: SearchQuestionCatData.DataBean.CatBean?) {
        if (null != item) {
            helper.setText(R.id.tvCatName, item.name)
            helper.addOnClickListener(R.id.tvCatName)
        }
    }
}

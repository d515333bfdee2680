/*
 * Shows category tabs in which the row at indexSelect is drawn selected; callers use
 * setSelectIndex, because writing indexSelect directly does not redraw.
 */
package com.privetix.kaoyan.ui.tiku.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.tiku.TiKuIndexCatBean
import com.privetix.kaoyan.R

class TikuIndexCatAdapter : QuikRecyclerAdapter<TiKuIndexCatBean>(R.layout.item_ti_ku_index_cat) {
    var indexSelect = 0

    override fun convert(helper: BaseViewHolder, item: TiKuIndexCatBean) {
        helper.setText(R.id.tvContent, item.name);
        helper.getView<TextView>(R.id.tvContent).isSelected = (indexSelect == helper.adapterPosition)
    }

    public fun setSelectIndex(index: Int) {
        this.indexSelect = index
        // Rebinding all rows clears the old selection and marks the new one.
        notifyDataSetChanged()
    }
}

/*
 * Binds each center entry to an image resource id and a caption, with no click handling of its
 * own.
 */
package com.privetix.kaoyan.ui.tiku.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.remarks.index.CenterItemBean
import com.privetix.kaoyan.R

class TiKuCenterItemAdapter : QuikRecyclerAdapter<CenterItemBean>(R.layout.item_tiku_center_item) {
    override fun convert(helper: BaseViewHolder, item: CenterItemBean) {
        helper.setImageResource(R.id.iv_image, item.imgId)
        helper.setText(R.id.tv_title, item.bottomTitle)
    }
}

/*
 * Binds each RecorderVideoBean's name into a row and marks the row at selectedPosition as
 * selected.
 */
package com.privetix.kaoyan.video

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.kaoyan.R
import com.privetix.video.data.RecorderVideoBean

class VideoListAdapter : BaseQuickAdapter<RecorderVideoBean, BaseViewHolder>(R.layout.item_vod_video) {
    var selectedPosition: Int = 0
        set(value) {
            // Setting the field rebinds all rows, so the previous highlight clears and only the
            // new position is selected.
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder?, item: RecorderVideoBean) {
        helper?.setText(R.id.tv_vod_name, item.name)

        helper?.getView<TextView>(R.id.tv_vod_name)?.isSelected =
            helper?.adapterPosition == selectedPosition
    }


}

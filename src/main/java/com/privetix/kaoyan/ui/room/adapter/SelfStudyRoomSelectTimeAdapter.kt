/*
 * Binds one duration option as a large number followed by a smaller minutes suffix. The text
 * view's selected state mirrors the item's isSelect flag.
 */
package com.privetix.kaoyan.ui.room.adapter

import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.word.SelectOriginBean
import com.privetix.kaoyan.R

/**
 * description:
 * 选择时间适配器
 */
class SelfStudyRoomSelectTimeAdapter : QuikRecyclerAdapter<SelectOriginBean>(R.layout.item_self_study_room_select_time) {
    override fun convert(helper: BaseViewHolder, item: SelectOriginBean) {
        // Both sizes are in sp because the second argument to setFontSize is true. For example, a
        // name of 25 renders "25" at 18sp, then the suffix at 12sp.
        val words = SpanUtils().append(item.name).setFontSize(18, true).append("分钟").setFontSize(12, true).create()
        helper.setText(R.id.tvName, words)
        helper.getView<View>(R.id.tvName).isSelected = item.isSelect
    }
}

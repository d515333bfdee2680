/*
 * Binds one cell of the classmate grid. A cell is either a person, showing avatar, nickname and
 * minutes studied, or a summary tile showing a count. Both layouts live in one item view and are
 * switched by visibility, so each branch sets both flags for recycled cells.
 */
package com.privetix.kaoyan.ui.room.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.room.SelfStudyClassMateBean
import com.privetix.kaoyan.R

/**
 * description:
 * 同学适配器
 */
class SelfStudyRoomClassMateAdapter : QuikRecyclerAdapter<SelfStudyClassMateBean>(R.layout.item_self_study_room_class_mate) {
    override fun convert(helper: BaseViewHolder, item: SelfStudyClassMateBean) {
        // An isMore value of 1 selects the summary tile. For example, a count of 12 renders as
        // "12名" and "同学" on two lines.
        if(item.isMore == 1) {
            helper.setVisible(R.id.ly_class_mate,false)
            helper.setVisible(R.id.ly_more,true)
            helper.setText(R.id.tx_count,item.count.toString()+"名\n同学")
        }else {
            helper.setVisible(R.id.ly_class_mate,true)
            helper.setVisible(R.id.ly_more,false)
            GlideUtil.load(item.image, helper.getView(R.id.iv_head),R.mipmap.give_bee)
            helper.setText(R.id.tv_name, item.nickname)
            helper.setText(R.id.tv_time, item.studyTime.toString()+"分钟")
        }

    }
}

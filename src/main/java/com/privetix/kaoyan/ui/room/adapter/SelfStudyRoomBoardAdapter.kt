/*
 * Binds one row of the study leaderboard: a medal icon for the top three ranks, the avatar, rank
 * number, nickname and study time, with the current user's row tinted in the accent color. Each
 * branch sets visibility and text colors explicitly, because a recycled row would otherwise keep
 * the previous item's icon or tint.
 */
package com.privetix.kaoyan.ui.room.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.common.utils.glide.GlideUtil
import com.privetix.factory.data.room.SelfStudyBoardBean
import com.privetix.kaoyan.R

/**
 * description:
 * 学习排行榜单
 */
class SelfStudyRoomBoardAdapter : QuikRecyclerAdapter<SelfStudyBoardBean>(R.layout.item_self_study_board) {

    override fun convert(helper: BaseViewHolder, item: SelfStudyBoardBean) {
        val img = helper.getView<ImageView>(R.id.iv_rank)
        // Ranks 1 to 3 each pick their own medal image. Any other rank, for example 5, hides the
        // icon with INVISIBLE, which keeps the view's layout space, unlike GONE.
        when (item.ranking) {
            1 -> {
                img.visibility = View.VISIBLE
                img.setImageResource(R.mipmap.self_li_a)
            }
            2 -> {
                img.visibility = View.VISIBLE
                img.setImageResource(R.mipmap.self_li_b)
            }
            3 -> {
                img.visibility = View.VISIBLE
                img.setImageResource(R.mipmap.self_li_c)
            }
            else -> {
                img.visibility = View.INVISIBLE
            }
        }
        GlideUtil.load(item.image, helper.getView(R.id.iv_head), R.mipmap.arcticle_default)
        // Concatenating with an empty string turns the rank into text, so it is not passed to a
        // setter that reads a bare Int as a string resource id.
        helper.setText(R.id.tv_rank, "" + item.ranking)
        helper.setText(R.id.tv_name, item.nickname)
        helper.setText(R.id.tv_time, item.studyTime)

        // An isSelf value of 1 marks the viewer's own entry. Any other value, including 0, falls
        // back to the default dark font color.
        if(item.isSelf == 1) {
            helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.colorAccent))
            helper.setTextColor(R.id.tv_time,ContextCompat.getColor(mContext, R.color.colorAccent))
        }else {
            helper.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.font_dark_dark))
            helper.setTextColor(R.id.tv_time,ContextCompat.getColor(mContext, R.color.font_dark_dark))
        }
    }
}

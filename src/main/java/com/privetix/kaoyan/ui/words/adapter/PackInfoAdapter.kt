/*
 * Binds one word-pack card. It fills the pack's counts, name and recitation stats into the card,
 * drives a progress bar with recited words over total words, and picks the recite button label
 * from the pack's recite-info type. It also sizes each card from the screen width, with margins
 * that depend on the card's position. Taps on the recite button and on tvVocab are registered as
 * child clicks, so the host's child-click listener receives them.
 */
package com.privetix.kaoyan.ui.words.adapter

import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.word.PackInfoBean
import com.privetix.kaoyan.R
import com.privetix.tencentlive.util.MeasureUtil

/**
 * 某一个用户单词包的信息
 */
class PackInfoAdapter : QuikRecyclerAdapter<PackInfoBean>(R.layout.item_word_home_card_view) {

    override fun convert(helper: BaseViewHolder, item: PackInfoBean) {
        helper.setText(R.id.tvNewNum, item.newNum.toString())
        helper.setText(R.id.tvReviewNum, item.reviewNum.toString())
        helper.setText(R.id.tvNoStudyNum, item.notNum.toString())
        helper.setText(R.id.tvUserReciteNum, item.userRecite.toString())
        // The total is prefixed with a slash so it reads as the denominator next to the user's
        // recited count in tvUserReciteNum.
        helper.setText(R.id.tvPackTotalNum, "/${item.wordsNum}")
        helper.setText(R.id.tvPackNme, item.name)
        helper.setText(R.id.tvReciteTime, "已背${item.times}次")
        helper.setText(R.id.tvReciteNum, "${item.reciteUserNum}人已背")
        helper.getView<ProgressBar>(R.id.progressRecite).run {
            // A null or empty wordsNum falls back to a max of 100; otherwise the string is parsed,
            // e.g. "500" with userRecite 120 fills 24% of the bar.
            max = if (item.wordsNum.isNullOrEmpty()) {
                100
            } else {
                item.wordsNum.toInt()
            }
            progress = item.userRecite
        }
        // A null wordReciteInfo or null type falls into the else branch and shows the continue
        // label.
        when (item.wordReciteInfo?.type) {
            0 -> helper.setText(R.id.btnWordRecite, "开始背单词")
            4 -> helper.setText(R.id.btnWordRecite, "今日任务已完成，继续背词")
            else -> helper.setText(R.id.btnWordRecite, "继续背词")
        }
        helper.itemView.run {
            // The card is the screen width minus 24dp on each side, e.g. a 1080px screen at
            // density 3 gives 1080 - 72*2 = 936px.
            val width = MeasureUtil.getScreenWidthPixels(helper.itemView.context) -
                    MeasureUtil.dp2px(helper.itemView.context, 24f) * 2
            layoutParams = RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
                topMargin = MeasureUtil.dp2px(helper.itemView.context, 16f)
                // Only the first card gets a 16dp start margin and an 8dp end margin; every other
                // card gets 8dp start and 16dp end.
                if (helper.adapterPosition == 0) {
                    marginStart = MeasureUtil.dp2px(helper.itemView.context, 16f)
                    marginEnd = MeasureUtil.dp2px(helper.itemView.context, 8f)
                } else if (helper.adapterPosition == data.size - 1) {
                    marginStart = MeasureUtil.dp2px(helper.itemView.context, 8f)
                    marginEnd = MeasureUtil.dp2px(helper.itemView.context, 16f)
                } else {
                    marginStart = MeasureUtil.dp2px(helper.itemView.context, 8f)
                    marginEnd = MeasureUtil.dp2px(helper.itemView.context, 16f)
                }
            }
        }
        helper.addOnClickListener(R.id.btnWordRecite)
        helper.addOnClickListener(R.id.tvVocab)
    }
}

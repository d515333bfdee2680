/*
 * Lists word results with spelling, US phonetic, trimmed translation, a collect icon and a colored
 * status tag. The caller sets isReview to choose which field drives the tag. When false,
 * firstStatus goes through setStatus; when true, reviewType goes through setStatusReview. Taps on
 * the collect icon are registered as child clicks for the host's listener.
 */
package com.privetix.kaoyan.ui.words.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.word.WordInfoBean
import com.privetix.kaoyan.R

class WordResultListAdapter : QuikRecyclerAdapter<WordInfoBean>(R.layout.item_word_group_result_list_view) {

    /**
     * 是否复习， 用于区分[firstStatus]和[reviewType]
     */
    var isReview = false

    override fun convert(helper: BaseViewHolder, item: WordInfoBean) {
        helper.setText(R.id.tvWord, item.word)
        helper.setText(R.id.tvPhonetic, item.phonetic_us)
        helper.setText(R.id.tvExplain, item.translate.trim())
        // The icon is selected whenever isCollect is non-null and non-empty; its actual content is
        // not inspected.
        helper.getView<ImageView>(R.id.ivCollect).isSelected = !item.isCollect.isNullOrEmpty()
        // isReview is read at bind time, so changing it only affects rows bound afterwards unless
        // the list is refreshed.
        if (!isReview) {
            val view = helper.getView<TextView>(R.id.tvStatus)
            setStatus(view, item.firstStatus)
        } else {
            val view = helper.getView<TextView>(R.id.tvStatus)
            setStatusReview(view, item.reviewType)
        }
        helper.addOnClickListener(R.id.ivCollect)
    }


    /**
     * reviewType 0 gives a red tag reading "wrong" and 1 gives a green tag reading "correct"; any
     * other value leaves the tag's text and background untouched.
     */
    private fun setStatusReview(view: TextView, reviewType: Int) {
        if (reviewType == 0) {
            view.background = view.resources.getDrawable(R.drawable.shape_no_corner_left_bottom_red_bg)
            view.text = "错误"
        } else if (reviewType == 1) {
            view.background = view.resources.getDrawable(R.drawable.shape_no_corner_left_bottom_green_bg)
            view.text = "正确"
        }
    }

    /**
     * A null firstStatus leaves the tag untouched. Otherwise the string is parsed as an Int, so
     * "3" gives the yellow "not known" tag. Codes outside 1 to 4 change nothing.
     */
    private fun setStatus(view: TextView, firstStatus: String?) {
        if (firstStatus != null) {
            when (firstStatus.toInt()) {
                1 -> {
                    view.background = view.resources.getDrawable(R.drawable.shape_no_corner_left_bottom_blue_light_bg)
                    view.text = "熟识"
                }

                2 -> {
                    view.background = view.resources.getDrawable(R.drawable.shape_no_corner_left_bottom_green_bg)
                    view.text = "认识"
                }

                3 -> {
                    view.background = view.resources.getDrawable(R.drawable.shape_no_corner_left_bottom_yellow_bg)
                    view.text = "不认识"
                }

                4 -> {
                    view.background = view.resources.getDrawable(R.drawable.shape_no_corner_left_bottom_blue_bg)
                    view.text = "模糊"
                }
            }
        }
    }
}

/*
 * Binds each WordSimpleIntroData as its word next to a collect icon. A collect value of 1 shows
 * the pressed icon, and any other value shows the default icon. Taps on the icon are reported as
 * child clicks to whoever listens on this adapter.
 */
package com.privetix.kaoyan.sentence.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.sentence.WordSimpleIntroData
import com.privetix.kaoyan.R

/**
 * 单词简介 适配器
 */
class WordSimpleIntroduceAdapter : QuikRecyclerAdapter<WordSimpleIntroData>(R.layout.item_word_simple_intro_layout) {
    override fun convert(helper: BaseViewHolder, item: WordSimpleIntroData) {
        helper.setText(R.id.word, item.words)

        // The icon only mirrors item.collect at bind time, so a change to collect shows up only
        // after the row is bound again.
        helper.getView<ImageView>(R.id.collect).setImageResource(
            if (item.collect == 1) {
                R.mipmap.split_goal_collect_pressed
            } else {
                R.mipmap.split_goal_collect_default
            }
        )
        // This registers the icon's view id for child clicks, so the adapter's item child click
        // listener receives icon taps apart from taps on the row.
        helper.addOnClickListener(R.id.collect)
    }
}

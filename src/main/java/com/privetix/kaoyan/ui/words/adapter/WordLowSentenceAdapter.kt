/*
 * Renders groups of related sentences. Each row shows the group's type label and a nested vertical
 * list, whose rows are drawn by WordLowSentenceItemAdapter from the group's content.
 */
package com.privetix.kaoyan.ui.words.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.word.WordDetailInfo
import com.privetix.kaoyan.R

/**
 * 相关的解析
 */
class WordLowSentenceAdapter : QuikRecyclerAdapter<WordDetailInfo.LowSentence>(R.layout.item_word_detail_word_low_sentence) {
    override fun convert(helper: BaseViewHolder, item: WordDetailInfo.LowSentence) {
        // setGone shows the label only when type is non-empty, so a group without a type collapses
        // the label instead of leaving a blank line.
        helper.setGone(R.id.tv_word_type, item.type.isNotEmpty())
        helper.setText(R.id.tv_word_type, item.type)

        // Each bind builds a fresh adapter and layout manager, so a recycled row cannot keep the
        // previous group's sentences.
        val itemAdapter = WordLowSentenceItemAdapter()
        helper.getView<RecyclerView>(R.id.recyclerView).apply {
            adapter = itemAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
        itemAdapter.setNewData(item.content)
    }
}

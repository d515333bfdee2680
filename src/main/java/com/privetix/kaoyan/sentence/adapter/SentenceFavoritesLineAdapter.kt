/*
 * Binds each collected SentenceLineData as its title, parsed as HTML, over a count of its rare
 * word groups.
 */
package com.privetix.kaoyan.sentence.adapter

import android.text.Html

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.sentence.SentenceLineData
import com.privetix.kaoyan.R

/**
 * 句子收藏 循环集合 适配器
 */
class SentenceFavoritesLineAdapter : QuikRecyclerAdapter<SentenceLineData>(R.layout.item_sentence_favorites_line) {
    override fun convert(helper: BaseViewHolder, item: SentenceLineData) {
        helper.setText(R.id.tv_content, Html.fromHtml(item.title))
        // The count comes from words_count with a fixed suffix, so 4 shows as "4个生僻词组".
        helper.setText(R.id.tv_rare_word_count, "${item.words_count}个生僻词组")
    }
}

/*
 * Shows each sentence of a group as one line of text: the English sentence, then two tab
 * characters, then its Chinese translation.
 */
package com.privetix.kaoyan.ui.words.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.word.WordDetailInfo
import com.privetix.kaoyan.R

class WordLowSentenceItemAdapter : QuikRecyclerAdapter<WordDetailInfo.Sentence>(R.layout.item_word_detail_word_low_sentence_item) {
    override fun convert(helper: BaseViewHolder, item: WordDetailInfo.Sentence) {
        helper.setText(R.id.tvContent, "${item.english}\t\t${item.chinese}")
    }
}

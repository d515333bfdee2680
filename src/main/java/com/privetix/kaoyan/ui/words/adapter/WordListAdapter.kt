/*
 * Binds each word in a plain list to its spelling, US phonetic and translation, with surrounding
 * whitespace trimmed from the translation. The play icon is registered as a child click, so taps
 * on it reach the host's child-click listener.
 */
package com.privetix.kaoyan.ui.words.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.word.WordInfoBean
import com.privetix.kaoyan.R

class WordListAdapter : QuikRecyclerAdapter<WordInfoBean>(R.layout.item_word_list_view) {

    override fun convert(helper: BaseViewHolder, item: WordInfoBean) {
        helper.setText(R.id.tvWord, item.word)
        helper.setText(R.id.tvPhonetic, item.phonetic_us)
        helper.setText(R.id.tvExplain, item.translate.trim())
        helper.addOnClickListener(R.id.ivPlay)
    }

}

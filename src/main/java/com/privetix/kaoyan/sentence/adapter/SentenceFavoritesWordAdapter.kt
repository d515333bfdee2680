/*
 * Binds each collected SentenceWordCollectData.WordBean as the word's content in plain text above
 * its example sentence, which is parsed as HTML.
 */
package com.privetix.kaoyan.sentence.adapter

import android.text.Html

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.sentence.SentenceWordCollectData
import com.privetix.kaoyan.R

/**
 * 生词收藏适配器
 */
class SentenceFavoritesWordAdapter : QuikRecyclerAdapter<SentenceWordCollectData.WordBean>(R.layout.item_sentence_favorites_word) {
    override fun convert(helper: BaseViewHolder, item: SentenceWordCollectData.WordBean) {
        helper.setText(R.id.tv_word, item.content)
        // The sentence goes through Html.fromHtml, so markup in it is rendered as styled text,
        // while the word above is set unchanged.
        helper.setText(R.id.tv_sentence, Html.fromHtml(item.sentence))
    }
}

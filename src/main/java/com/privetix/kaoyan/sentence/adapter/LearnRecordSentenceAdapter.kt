/*
 * Binds each LearnRecordLineData as its sentence, parsed as HTML, over a count of its rare word
 * groups.
 */
package com.privetix.kaoyan.sentence.adapter

import android.text.Html

import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.sentence.LearnRecordLineData
import com.privetix.kaoyan.R

//学习记录每日循环
class LearnRecordSentenceAdapter : QuikRecyclerAdapter<LearnRecordLineData>(R.layout.item_learn_record_sentence) {
    override fun convert(helper: BaseViewHolder, item: LearnRecordLineData) {
        helper.setText(R.id.tv_content, Html.fromHtml(item.sentence))
        // The count is placed before a fixed suffix, so a words_num of 3 shows as "3个生僻词组".
        helper.setText(R.id.tv_rare_word_count, "${item.words_num}个生僻词组")
    }

}

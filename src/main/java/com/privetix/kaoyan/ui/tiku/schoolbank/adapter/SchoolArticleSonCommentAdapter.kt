/*
 * Renders one reply as a single styled line: the bold replier name, an accent connective word, the
 * bold target name with a colon, then the content in a body color. The whole line is clickable so
 * the parent adapter can report it.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.adapter

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.school.SchoolArticleCommentData
import com.privetix.kaoyan.R

class SchoolArticleSonCommentAdapter : QuikRecyclerAdapter<SchoolArticleCommentData>(R.layout.item_article_reply_chaild_layout) {
    override fun convert(helper: BaseViewHolder, item: SchoolArticleCommentData) {
        // Each setForegroundColor and setBold call styles only the segment appended just before
        // it.
        helper.setText(R.id.showText, SpanUtils()
                .append(item.uName)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.font_dark_dark))
                .setBold()
                .append("回复")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                .append(item.replyUserName + ":")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.font_dark_dark))
                .setBold()
                .append(item.content)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.font_black_333))
                .create())

        // The parent adapter listens for this id to report reply taps.
        helper.addOnClickListener(R.id.showText)
    }
}

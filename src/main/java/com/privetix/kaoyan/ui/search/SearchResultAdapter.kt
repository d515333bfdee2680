/*
 * Lists search results as rows showing category, id, done count and correct rate, and opens
 * PracticeDetailActivity when a row is tapped. Math titles are rendered by MathJaxView without
 * highlighting. Other titles are turned from HTML into plain text, with the keyword from
 * setHighLightText highlighted in red.
 */
package com.privetix.kaoyan.ui.search

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.common.utils.HighLightKeyWordUtil
import com.privetix.common.utils.HtmlUtil
import com.privetix.common.utils.LogUtil
import com.privetix.factory.data.tiku.SearchQuestionListData
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.tiku.detail.PracticeDetailActivity
import de.dratevia.mathjax.android.MathJaxView
import java.util.Locale

class SearchResultAdapter : QuikRecyclerAdapter<SearchQuestionListData>(R.layout.item_question_title_list) {
    /**
     * An empty value means titles are shown without highlighting. SearchQuestionByStringActivity
     * sets it before each request.
     */
    var markText = ""
    override fun convert(helper: BaseViewHolder, item: SearchQuestionListData?) {
        if (null != item) {
            helper.setText(R.id.tvQuestionCat, item.cat_title + "-" + item.id)
            helper.setText(R.id.tvQuestionDoneNum, item.done + "人已做")
            helper.setText(R.id.tvCorrectPercent, item.correct_percent + "%正确率")
            val mathView = helper.getView<MathJaxView>(R.id.mathView)

            // Only one of mathView and tvQuestionTitle is visible at a time, and both are set on
            // every bind because rows are recycled.
            if (item.is_math == 1) {
                helper.setGone(R.id.tvQuestionTitle, false)
                mathView.setInputText(item.title)
                mathView.visibility = View.VISIBLE
            } else {
                mathView.visibility = View.GONE
                helper.setGone(R.id.tvQuestionTitle, true)
                val tvQuestionTitle = helper.getView<TextView>(R.id.tvQuestionTitle)
                val fromHtml = HtmlUtil.fromHtml(item.title)
                markHighLightText(fromHtml.toString(), tvQuestionTitle)
            }
            helper.getView<LinearLayout>(R.id.llItem).setOnClickListener {
                PracticeDetailActivity.show(mContext, item.id.toInt())
            }
        }
    }

    fun setHighLightText(markText: String) {
        this.markText = markText
    }

    private fun markHighLightText(questiontitle: String, textView: TextView) {

        if (TextUtils.isEmpty(markText)) {
            textView.text = questiontitle
            return
        }
        // The match ignores case, using Locale.ROOT. index stays -1 when the title is empty or
        // does not contain the keyword.
        var index = -1
        if (!TextUtils.isEmpty(questiontitle)
            && questiontitle.lowercase(Locale.ROOT).contains(markText.lowercase(Locale.ROOT))) {
            index = questiontitle.lowercase(Locale.ROOT).indexOf(markText.lowercase(Locale.ROOT))
        }
        LogUtil.logI("searchKeyWord", "${markText}index:$index")
        // When the keyword sits far into the title, cut the start so it stays visible
        var title = questiontitle
        // Example: with the keyword at 30, index becomes 23. The title then starts 7 characters
        // before the keyword. Matches at 20 or earlier keep the full title.
        if(index > 20) {
            index -= 7
            title = title.substring(index)
        }
        textView.text = HighLightKeyWordUtil.getHighLightKeyWord(
            mContext.resources.getColor(R.color.font_red_dark),
            title,
            markText,
            true
        )
    }
}

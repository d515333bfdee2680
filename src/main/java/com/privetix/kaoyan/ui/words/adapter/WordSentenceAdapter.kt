/*
 * Shows example sentences with their Chinese translation and a play button that streams
 * pronunciation of the English sentence. The English text view highlights the entry's word and
 * lets the user select other words. A selected word is sent to HttpWordUtil.getWordInfo; a
 * successful result with data goes to show. show lazily creates one BubblePopupWindow holding a
 * WordSentencePopView, fills it with the returned word info, and displays it against the sentence
 * view. These two fields are shared by all rows, so the same bubble is reused for every lookup.
 * When the lookup fails or the bubble is dismissed, the selection on the originating text view is
 * cleared.
 */
package com.privetix.kaoyan.ui.words.adapter

import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.common.utils.HighLightKeyWordUtil
import com.privetix.common.utils.audio.helper.MediaPlayerHelp
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.word.WordDetailInfo
import com.privetix.factory.data.word.WordInfoBean
import com.privetix.factory.data.word.WordQueryData
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpWordUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.widget.font.MySelectTextView
import com.privetix.kaoyan.widget.word.BubblePopupWindow
import com.privetix.kaoyan.widget.word.WordSentencePopView

class WordSentenceAdapter : QuikRecyclerAdapter<WordDetailInfo.Sentence>(R.layout.item_word_detail_word_sentence) {
    /**
     * Stays null until the first successful lookup, then is reused by every row; popContentView is
     * created alongside it.
     */
    var leftTopWindow: BubblePopupWindow? = null
    var popContentView: WordSentencePopView? = null
    override fun convert(helper: BaseViewHolder, item: WordDetailInfo.Sentence) {
        helper.setText(R.id.tvChineseSentence, item.chinese)
        helper.getView<ImageView>(R.id.ivPlay).setOnClickListener {
            // The whole English sentence, not just the highlighted word, is percent-encoded with
            // Uri.encode and appended as the audio query value, e.g. a space becomes %20.
            playAudio("http://dict.youdao.com/dictvoice?audio=" + Uri.encode(item.english))
        }
        val tvEnglishSentence = helper.getView<MySelectTextView>(R.id.tvEnglishSentence)
        // item.word is highlighted inside item.english using the fontAccent color.
        tvEnglishSentence.setText(HighLightKeyWordUtil.getHighLightKeyWord(R.color.fontAccent, item.english, item.word, false), true)
        tvEnglishSentence.setWordClickListener(object : MySelectTextView.OnWordClickListener {
            override fun onClick(word: String?, rect: Rect?) {
                Log.d("测试测试", "点击了改单词onClick1onClick")
            }

            // Only onWordSelected starts the lookup; onClick just logs. rect.left becomes the popup's
            // position argument.
            override fun onWordSelected(word: String, rect: Rect) {
                Log.d("测试测试", "点击了改单词onClick1")
                getWordInfo(helper.getView(R.id.tvEnglishSentence), word, rect.left, tvEnglishSentence)
            }
        })

    }


    private fun playAudio(phoneticUs: String) {
        // Playback goes through the shared MediaPlayerHelp singleton, so starting a new sentence
        // goes to the same player rather than a new one per row.
        MediaPlayerHelp.getInstance().setPath(phoneticUs, true)
    }

    /**
     * 显示popWindow
     */
    private fun show(view: View, content: WordInfoBean, position: Int, selectView: MySelectTextView) {
        // Both views are created together on first use with the adapter's context; later calls
        // only refill the content.
        if (null == leftTopWindow) {
            leftTopWindow = BubblePopupWindow(mContext)
            popContentView = WordSentencePopView(mContext)
            leftTopWindow!!.setBubbleView(popContentView)
        }
        popContentView!!.setKeyWords(content)
        // The dismiss listener is replaced on every show, so dismissing clears the selection in
        // the text view of the latest lookup, not an earlier row.
        leftTopWindow!!.setBubbleViewDismissListener {
            selectView.dismissSelected()
        }
        // position is the selected word's left edge, passed along from onWordSelected.
        leftTopWindow!!.show(view, Gravity.TOP, position)
    }

    /**
     * 获取改单词的解释
     */
    private fun getWordInfo(view: View, content: String, position: Int, selectView: MySelectTextView) {
        HttpWordUtil.getWordInfo(content)
            .subscribe(object : BaseObserver<BaseResult<WordQueryData>>() {
                override fun onSuccess(t: BaseResult<WordQueryData>) {
                    // A result counts only when isSuccess is true and data is non-null; otherwise
                    // the user sees a "no definition found" toast and the selection is cleared so
                    // the highlight does not linger.
                    if (t.isSuccess() && t.data != null) {
                        show(view, t.data!!.words, position, selectView)
                    } else {
                        ToastUtils.showShort("没有查询到改单词的释义")
                        selectView.dismissSelected()
                    }
                }

                override fun onError(e: Throwable) {
                    // The base observer's error handling runs first, then the selection is cleared
                    // just as in the no-result case.
                    super.onError(e)
                    selectView.dismissSelected()
                }

            })
    }

}

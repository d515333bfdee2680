/*
 * Runs a one-word-at-a-time recitation over the word ids passed in the launching intent. Each word
 * is fetched through the presenter and drawn by wordDetail, then rated with the two buttons. The
 * rating goes out via setReciteStatus, and its success opens WordDetailActivity. Only a RESULT_OK
 * return from that screen moves curPos to the next id, and after the last id the activity finishes
 * and opens the group result screen. Word and sentence audio share one
 * MediaPlayerHelpSingleInstance, which is paused in onPause and released in onDestroy.
 */
package com.privetix.kaoyan.ui.words

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.privetix.common.utils.HighLightKeyWordUtil
import com.privetix.common.utils.audio.helper.MediaPlayerHelpSingleInstance
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.word.WordDetailInfo
import com.privetix.factory.data.word.data.ReciteWordData
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.word.WordReciteContract
import com.privetix.factory.presenter.word.WordRecitePresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import kotlinx.android.synthetic.main.activity_recite_word.*

class ReciteWordActivity : BaseActivity<WordReciteContract.Presenter>(), WordReciteContract.View {

    // Rating sent by the last button press, which is set right before setReciteStatus and read
    // again in setReciteStatsuSuccess. btnRecognize gives 2 with the tip hidden and 4 with it
    // shown; the other button gives 3, and only once the tip is shown.
    var reciteWordsStatus: Int = 3
    // Word ids from the "data" extra; every fetch indexes it with !!, so the extra must be
    // present.
    private var ids: ArrayList<Int>? = null
    // Index into ids of the word on screen; starts at 0 and only nextWord increments it.
    private var curPos = 0
    private var catId: String? = null
    private var wordInfo: WordDetailInfo? = null
    private val playHelp: MediaPlayerHelpSingleInstance by lazy { MediaPlayerHelpSingleInstance.getInstance() }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_recite_word
    }

    override fun initPresenter(): WordReciteContract.Presenter {
        return WordRecitePresenter(this)
    }

    override fun initArgs(extras: Bundle?): Boolean {
        ids = intent.getIntegerArrayListExtra("data")
        catId = intent.getStringExtra("catId")
        return super.initArgs(extras)
    }

    override fun initWidget() {
        super.initWidget()

        tv_left.visibility = View.VISIBLE
        tv_left.text = "今日复习 0/5 | 今日新词 0/5 "
        tv_left.textSize = 14f
        tv_left.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        tv_title.visibility = View.GONE

        // The rating depends on whether the tip was revealed first: 4 if llWordTip is visible,
        // otherwise 2.
        btnRecognize.setOnClickListener {
            showLoading()
            if (llWordTip.visibility == View.VISIBLE) {
                reciteWordsStatus = 4
                mPresenter.setReciteStatus(catId, ids!![curPos], reciteWordsStatus)
            } else {
                reciteWordsStatus = 2
                mPresenter.setReciteStatus(catId, ids!![curPos], reciteWordsStatus)
            }
        }
        // With the tip hidden, a press only reveals it and relabels this button; a second press
        // then sends status 3.
        btnCheckOrUnRecognize.setOnClickListener {
            if (llWordTip.visibility == View.VISIBLE) {
                reciteWordsStatus = 3
                mPresenter.setReciteStatus(catId, ids!![curPos], reciteWordsStatus)
            } else {
                llWordTip.visibility = View.VISIBLE
                btnCheckOrUnRecognize.text = "不认识"
                btnCheckOrUnRecognize.isSelected = true
            }
        }
        lyPlayAudio.setOnClickListener {
            val usAudio = wordInfo?.words?.us_audio
            // Without US audio, fall back to the Youdao voice for the word
            if (usAudio.isNullOrEmpty()) {
                playAudio("http://dict.youdao.com/dictvoice?audio=" + wordInfo?.words?.word)
            } else {
                playAudio(usAudio)
            }
        }
        // The displayed sentence is URL-encoded so its spaces and punctuation fit into the query
        // string.
        tvPlaySentenceAudio.setOnClickListener {
            val sentence = tvSentence.text
            playAudio("http://dict.youdao.com/dictvoice?audio=" + Uri.encode(sentence.toString()))
        }
    }

    private fun playAudio(phoneticUs: String?) {
        playHelp.setPath(phoneticUs, true)
    }

    override fun initData() {
        super.initData()
        curPos = 0
        getWord(curPos)
    }

    private fun getWord(pos: Int) {
        showLoading()
        mPresenter.getWordById(catId, ids!![pos])
    }

    // Passes the field reciteWordsStatus rather than the status argument; if wordInfo is null
    // nothing opens and the session stays on this word.
    override fun setReciteStatsuSuccess(status: Int) {
        hideLoading()
        wordInfo?.let { WordDetailActivity.show(this, it, reciteWordsStatus) }
    }


    // Reached only after WordDetailActivity returns RESULT_OK. Example: with 5 ids, finishing
    // index 4 makes curPos 5, so the activity closes and shows the result for the whole list.
    private fun nextWord() {
        llWordTip.visibility = View.INVISIBLE
        curPos += 1
        if (curPos < ids!!.size) {
            getWord(curPos)
        } else {
            finish()
            catId?.let { WordGroupResultActivity.show(this, ids!!, it) }
        }

    }

    override fun wordDetail(bean: ReciteWordData?) {
        hideLoading()
        setProgressUI(bean)
        setWordUI(bean)

    }

    // The tip and button reset to hidden and unselected, so every new word starts unrated.
    private fun setWordUI(bean: ReciteWordData?) {
        llWordTip.visibility = View.INVISIBLE
        btnCheckOrUnRecognize.text = "提醒"
        btnCheckOrUnRecognize.isSelected = false
        wordInfo = bean?.wordsInfo
        // The panel shows the previous word, and its icon is selected when that word's type is 1;
        // a null bean leaves the panel as it was.
        if (bean?.lastWords != null) {
            ll_last_word.visibility = View.VISIBLE
            tv_word.text = bean.lastWords!!.word
            tv_word_explain.text = bean.lastWords!!.translate.trim()
            iv_last_word_status.isSelected = bean.lastWords!!.type == 1
        } else if (bean != null) {
            ll_last_word.visibility = View.GONE
        }
        // wordInfo came from bean, so bean is non-null here; copying the collect flag and previous
        // word onto wordInfo carries them into WordDetailActivity.
        wordInfo?.let {
            it.words.isCollected = bean!!.isCollect
            it.lastWords = bean.lastWords
        }
        // Uses the first example sentence and falls back to the first lowSentence entry. If
        // neither exists, tvSentence is cleared.
        if (bean?.wordsInfo?.sentence != null && bean.wordsInfo!!.sentence!!.size > 0) {
            val spannableString = HighLightKeyWordUtil.getHighLightKeyWord(
                R.color.colorAccent,
                bean.wordsInfo!!.sentence!![0].english,
                bean.wordsInfo!!.words.word,
                true
            )
            tvSentence.text = spannableString
        } else if (bean?.wordsInfo?.lowSentence != null && bean.wordsInfo!!.lowSentence!!.isNotEmpty()) {
            val spannableString = HighLightKeyWordUtil.getHighLightKeyWord(
                R.color.colorAccent,
                bean.wordsInfo!!.lowSentence!![0].content[0].english,
                bean.wordsInfo!!.words.word,
                true
            )
            tvSentence.text = spannableString
        } else {
            tvSentence.text = ""
        }
        tvWord.text = wordInfo?.words?.word
        tvPhonetic.text = wordInfo?.words?.phonetic_us
        // Same US-audio-or-fallback choice as the play button, run automatically when the saved
        // preference is on.
        if (IdentSPUtil.getWordIsAutoPlay()) {
            val usAudio = wordInfo?.words?.us_audio

            if (usAudio.isNullOrEmpty()) {
                playAudio("http://dict.youdao.com/dictvoice?audio=" + wordInfo?.words?.word)
            } else {
                playAudio(usAudio)
            }
        }
    }


    override fun showCollectStatus(baseResult: BaseResult<*>?) {
    }

    // Shows reviewed over required reviews, then new words over required new words, e.g. 2/5 and
    // 1/ 5; string concatenation prints "null" for each count when bean is null.
    private fun setProgressUI(bean: ReciteWordData?) {
        tv_left.text =
            "今日复习 " + bean?.reviewWordsNum + "/" + bean?.needReviewWordsNum + " | 今日新词 " + bean?.reciteWordsNum + "/ " + bean?.needReciteWordsNum
    }


    // Buttons are re-enabled and the session advances only on RESULT_OK from the detail screen;
    // any other result keeps the current word.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WordDetailActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            btnRecognize.isEnabled = true
            btnCheckOrUnRecognize.isEnabled = true
            nextWord()
        }
    }

    override fun onPause() {
        super.onPause()
        if (playHelp.isPlaying) {
            playHelp.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        playHelp.destory()
    }


    companion object {
        /**
         * An empty id list skips recitation and goes straight to the group result screen.
         */
        fun show(context: Context, ids: ArrayList<Int>, catId: String) {
            if (ids.isEmpty()) {
                WordGroupResultActivity.show(context, ids, catId)
            } else {
                context.startActivity(
                    Intent(context, ReciteWordActivity::class.java)
                        .apply {
                            putExtra("data", ids)
                            putExtra("catId", catId)
                        })
            }
        }
    }
}

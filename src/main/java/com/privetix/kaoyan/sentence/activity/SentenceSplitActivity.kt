/*
 * Runs one sentence-analysis exercise: a countdown, then picking subject, predicate and object
 * words by tapping the sentence, then typing a translation, then moving on to the next sentence.
 * Control runs through the click handler on nextStep, which branches on splitStatus; the presenter
 * callbacks move splitStatus forward once a submission returns. The three word lists are shared by
 * the touch handler, renderContent and the part-one submission, and every change to them is
 * followed by renderContent so the highlights match the lists. Loading a new sentence resets the
 * lists and calls initData again, which restarts the countdown.
 */
package com.privetix.kaoyan.sentence.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.rx.RxHelper
import com.privetix.common.utils.HtmlUtil
import com.privetix.factory.data.sentence.SentenceChooseWordData
import com.privetix.factory.data.sentence.SentenceSplitData
import com.privetix.factory.data.sentence.SentenceSplitPartOneData
import com.privetix.factory.data.sentence.SentenceSplitTargetData
import com.privetix.factory.data.sentence.SentenceSplitTranslateData
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.factory.presenter.tiku.SentenceSplitConstruct
import com.privetix.factory.presenter.tiku.SentenceSplitPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.privetix.kaoyan.sentence.pop.SentenceSplitTipPop
import com.privetix.kaoyan.widget.SentenceSplitOperatingLayout

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_sentence_split_layout.*

//句子拆分
class SentenceSplitActivity : BaseActivity<SentenceSplitConstruct.Presenter>(), SentenceSplitConstruct.View {

    companion object {

        /**
         * Opens the screen for one sentence; the extra keys written here must match the ones read
         * back in initBefore.
         */
        fun start(c: Context, sentenceId: Int, sentenceTxt: String, collect: Int) {
            val intent = Intent(c, SentenceSplitActivity::class.java)
            intent.putExtra("sentenceTxt", sentenceTxt)
            intent.putExtra("sentenceId", sentenceId)
            intent.putExtra("collect", collect)
            c.startActivity(intent)
        }
    }

    // Collection flag for the current sentence: 0 means not collected, and any other value shows
    // the collected icon.
    private var collect: Int = 0
    // Kept so onDestroy can stop a countdown that is still running.
    var disposable: Disposable? = null
    private var sentenceId = 0
    override fun initPresenter(): SentenceSplitConstruct.Presenter {
        return SentenceSplitPresenter(this)
    }

    // Only sends the request; the icon changes in saveCollectResult once the presenter reports
    // success.
    override fun rightClick() {
        super.rightClick()
        mPresenter.collectSentence(sentenceId)

    }

    private var sentenceTxt: String? = ""
    // Reads the launch extras; a missing id or collect extra leaves the field at 0.
    override fun initBefore() {
        super.initBefore()
        sentenceTxt = intent.getStringExtra("sentenceTxt")
        // The sentence may arrive with HTML markup, so it is turned into plain text; the tap
        // offsets and the stored word start positions are indices into this plain string.
        sentenceTxt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(sentenceTxt, Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            Html.fromHtml(sentenceTxt).toString()
        }
        collect = intent.getIntExtra("collect", collect)
        sentenceId = intent.getIntExtra("sentenceId", sentenceId)
    }

    override fun initWidget() {
        super.initWidget()
        tv_title.text = ""
        setIsShowOprerating(false)
        // One button drives every stage; its action depends on splitStatus, and splitWaiting has
        // no branch, so clicks in that state do nothing.
        nextStep.setOnClickListener {
            when {
                // The countdown has finished, so the button now opens word picking and stays
                // disabled until the layout reports that all three fields are filled.
                splitStatus == splitWaitStop -> {
                    splitStatus = splitSplitting
                    setIsShowOprerating(true)
                    nextStep.text = "确认"
                    nextStep.isEnabled = false
                }
                // Sends the three picked word lists with the sentence id; the state moves on only
                // in saveSubmitPartOneResult.
                splitStatus == splitSplitting -> {
                    splitOperating.getEtText()
                    val mSentenceSplitPartOneData = SentenceSplitPartOneData()
                    mSentenceSplitPartOneData.id = sentenceId
                    mSentenceSplitPartOneData.subject = subjectWords
                    mSentenceSplitPartOneData.predicate = predicateWords
                    mSentenceSplitPartOneData.`object` = objectWords
                    mPresenter.submitApartOne(mSentenceSplitPartOneData)
                }
                // Switches from the word picker to an empty translation field; the button waits
                // for non-blank input from the text watcher.
                splitStatus == splitSplitComplete -> {
                    splitStatus = splitTranslating
                    splitOperating.visibility = View.GONE
                    et_translation.visibility = View.VISIBLE
                    ly_parsing.visibility = View.GONE
                    tv_tra.visibility = View.GONE
                    et_translation.setText("")
                    et_translation.isEnabled = true
                    nextStep.text = "查看翻译"
                    nextStep.isEnabled = false
                }
                // Submits whatever is typed; the result arrives in saveSubmitPartTwoResult.
                splitStatus == splitTranslating -> {
                    mPresenter.submitApartTwo(sentenceId, et_translation.text.toString())
                }
                // isHaveNextSentence was set from the last translation result, so this either
                // fetches the next sentence or closes the screen.
                splitStatus == splitTranslationComplete -> {
                    if (isHaveNextSentence) {
                        mPresenter.nextSentence(sentenceId)
                    } else {
                        ToastUtils.showShort("本次拆分已完成")
                        backClick()
                    }
                }
            }
        }
        // Maps a tap on the sentence to the whole word under it and toggles that word in the list
        // for the focused field. It runs only while sentenceContent is enabled, because a disabled
        // view does not pass events to its touch listener.
        sentenceContent.setOnTouchListener { _, event ->
            val x = event.x
            val y = event.y
            // Character offset in the displayed text nearest the touch point.
            val offset = sentenceContent.getOffsetForPosition(x, y)
            val text = sentenceContent.text.toString()
            LogUtils.d(text)
            //选中的文字
            val selectTxt: String?
            //选中文字的startPosition
            var startPosition = -1
            //选中文字的endPosition
            var endPosition = 8192
            val startLength = offset
            val endLength = text.length
            // The split point sits one character before the tapped offset, so a tap just after a
            // word's last letter still lands inside that word.
            val pivot = if (startLength == 0) 0 else startLength - 1
            val endString = text.substring(pivot)
            val startString = text.substring(0, pivot)
            // Finds the nearest separator of any kind: the last one before the pivot becomes
            // startPosition, and the first one at or after it (relative to the pivot) becomes
            // endPosition. With no separator found, start stays -1 (the word starts at 0) and end
            // stays 8192, which the clamp below limits to the text length.
            spiltCharacter.forEach {
                if (pivot != 0) {
                    if (startString.contains(it)) startPosition = Math.max(startString.lastIndexOf(it), startPosition)
                }else{
                    startPosition = -1
                }
                // When the pivot is the last character, the end is set so the substring runs to
                // the end of the text.
                if(pivot != endLength - 1) {
                    if (endString.contains(it)) endPosition = Math.min(endString.indexOf(it), endPosition)
                }else{
                    endPosition = endString.length - 1
                }
            }
            selectTxt = text.substring(startPosition + 1, Math.min(endPosition + pivot, endLength))
            // A tap that resolves to a single separator selects nothing and changes no list.
            if (spiltCharacter.contains(selectTxt))return@setOnTouchListener false

            // getFocus reports which field is active: 1 subject, 2 predicate, 3 object, 0 none.
            when (splitOperating.getFocus()) {
                1 -> {
                    // A word counts as already chosen only if both its start index and its text
                    // match, so the same word at another position is a separate entry; a match is
                    // removed, anything else is added.
                    var isExit = false
                    var position = 0
                    for (data in subjectWords) {
                        if (data.startposition == startPosition + 1 && data.content == selectTxt) {
                            isExit = true
                            position = subjectWords.indexOf(data)
                            break
                        }
                    }
                    if (isExit) {
                        subjectWords.removeAt(position)
                        renderContent()
                    } else {
                        subjectWords.add(SentenceChooseWordData(startPosition + 1, selectTxt))
                        renderContent()
                    }
                    // Built after renderContent, which has sorted the list by start position, so
                    // the field shows the words in sentence order joined by spaces.
                    var answer = ""
                    subjectWords.forEach {
                        answer = if (answer.isNullOrEmpty()) {
                            it.content
                        } else {
                            "$answer ${it.content}"
                        }
                    }
                    splitOperating.setEtContent(answer)
                    splitOperating.setCursorVisible(false)
                }
                // Same toggle and rebuild as the subject branch, applied to the predicate list.
                2 -> {
                    var isExit = false
                    var position = 0
                    for (data in predicateWords) {
                        if (data.startposition == startPosition + 1 && data.content == selectTxt) {
                            isExit = true
                            position = predicateWords.indexOf(data)
                            break
                        }
                    }
                    if (isExit) {
                        predicateWords.removeAt(position)
                        renderContent()
                    } else {
                        predicateWords.add(SentenceChooseWordData(startPosition + 1, selectTxt))
                        renderContent()
                    }
                    var answer = ""
                    predicateWords.forEach {
                        answer = if (answer.isNullOrEmpty()) {
                            it.content
                        } else {
                            "$answer ${it.content}"
                        }
                    }
                    splitOperating.setEtContent(answer)
                    splitOperating.setCursorVisible(false)
                }
                // Same toggle and rebuild as the subject branch, applied to the object list.
                3 -> {
                    var isExit = false
                    var position = 0
                    for (data in objectWords) {
                        if (data.startposition == startPosition + 1 && data.content == selectTxt) {
                            isExit = true
                            position = objectWords.indexOf(data)
                            break
                        }
                    }
                    if (isExit) {
                        objectWords.removeAt(position)
                        renderContent()
                    } else {
                        objectWords.add(SentenceChooseWordData(startPosition + 1, selectTxt))
                        renderContent()
                    }
                    var answer = ""
                    objectWords.forEach {
                        answer = if (answer.isNullOrEmpty()) {
                            it.content
                        } else {
                            "$answer ${it.content}"
                        }
                    }
                    splitOperating.setEtContent(answer)
                    splitOperating.setCursorVisible(false)
                }
            0 -> {
                ToastUtils.showShort("请选取主谓宾输入框")
            }
            }
            // Returning false leaves the event unconsumed, so the TextView still gets its normal
            // touch handling.
            false

        }
        splitOperating.setCallBack(object : SentenceSplitOperatingLayout.ContentSetCallBack {
            // Only enables the button; a later false does not disable it here, but clearContent
            // does.
            override fun isAllFillAnswer(isAllFill: Boolean) {
                if (isAllFill) {
                    nextStep.isEnabled = true
                }
            }

            // Clearing a field in the layout empties the matching list, drops its highlights and
            // disables the button until all fields are filled again.
            override fun clearContent(type: Int) {
                when (type) {
                    1 -> {
                        subjectWords.clear()
                        renderContent()
                    }
                    2 -> {
                        predicateWords.clear()
                        renderContent()
                    }
                    3 -> {
                        objectWords.clear()
                        renderContent()
                    }
                }
                nextStep.isEnabled = false
            }
        })

        // The button is enabled as soon as the translation has any non-blank text.
        et_translation.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    if (it.trim().toString().isNotEmpty())
                        nextStep.isEnabled = true
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })


    }

    // Characters that bound a word for tap selection; other punctuation, such as a semicolon,
    // stays attached to the word next to it.
    private var spiltCharacter = mutableListOf(
            ",",
            ":",
            " ",
            ".",
            "?",
            "\"",
            "\n")

    var spanUtil: SpanUtils? = null
    /**
     * 主谓宾所在位置和文字
     */
    private var subjectWords: MutableList<SentenceChooseWordData> = mutableListOf()
    // Each entry holds a start index into the plain sentence and the word text, so the highlighted
    // range is start to start plus text length.
    private var predicateWords: MutableList<SentenceChooseWordData> = mutableListOf()
    private var objectWords: MutableList<SentenceChooseWordData> = mutableListOf()
    // Rebuilds the sentence text with highlight spans from the three word lists. The local vals
    // point at the same lists as the fields, so the sorting here reorders the field lists in
    // place.
    fun renderContent() {

        val mStr = sentenceTxt
        val mSouArray = subjectWords
        if (mSouArray.size > 1) {
            mSouArray.sortBy { it.startposition }
        }
        val mPreArray = predicateWords
        if (mPreArray.size > 1) {
            mPreArray.sortBy { it.startposition }
        }
        val mObjArray = objectWords
        if (mObjArray.size > 1) {
            mObjArray.sortBy { it.startposition }
        }
        // With no sentence text nothing is redrawn and the old text stays on screen.
        if (!TextUtils.isEmpty(mStr)) {
            val mSpannableStringBuilder = SpannableStringBuilder(mStr)
            for (souData in subjectWords) {
                mSpannableStringBuilder.setSpan(
                        BackgroundColorSpan(resources.getColor(R.color.oriange_fe812d)),
                        souData.startposition, souData.startposition + souData.content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mSpannableStringBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.white)),
                        souData.startposition, souData.startposition + souData.content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Objects and predicates get the same orange background and white text as subjects, so
            // the highlight does not show which field a word belongs to.
            for (objData in objectWords) {
                mSpannableStringBuilder.setSpan(
                        BackgroundColorSpan(resources.getColor(R.color.oriange_fe812d)),
                        objData.startposition, objData.startposition + objData.content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mSpannableStringBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.white)),
                        objData.startposition, objData.startposition + objData.content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            for (preData in predicateWords) {
                mSpannableStringBuilder.setSpan(
                        BackgroundColorSpan(resources.getColor(R.color.oriange_fe812d)),
                        preData.startposition, preData.startposition + preData.content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mSpannableStringBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.white)),
                        preData.startposition, preData.startposition + preData.content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Only spans change, not the characters, so tap offsets keep matching the stored start
            // indices.
            sentenceContent.text = mSpannableStringBuilder
        }
    }

    // Runs at startup and again from saveNextSentenceResult for each new sentence, so it must rely
    // only on sentenceTxt, sentenceId and collect already being current.
    override fun initData() {
        super.initData()
        // An empty sentence closes the screen at once; the countdown and tip below still run.
        if (sentenceTxt.isNullOrEmpty()) {
            ToastUtils.showShort("句子拿取错误，请重试")
            backClick()
        }else{
            sentenceContent.text = sentenceTxt
        }
        setCollectIcon()
        // When the stored flag is set, the countdown starts right away; otherwise the flag is
        // stored now and the tip popup is shown, and the countdown starts only if the popup
        // reports true.
        val isFirstSplitSentence = IdentSPUtil.getKeyFirstSplitSentence()
        if (isFirstSplitSentence) {
            startCountDown()
        } else {
            IdentSPUtil.setKeyFirstSplitSentence()
            SentenceSplitTipPop(this, object : OnNormalCallBack {
                override fun onSuccess(confirmed: Any) {
                    if (confirmed as Boolean) {
                        startCountDown()
                    }
                }

                override fun onFailed() {

                }
            }).showPop()
        }
    }

    // Keeps the button disabled and labelled with the remaining seconds until the value 0 arrives,
    // then moves to splitWaitStop and enables it.
    private fun startCountDown() {
        // Bound to the activity lifecycle through provider, and also kept in disposable for
        // onDestroy.
        disposable = RxHelper.countDown(10).compose(provider.bindToLifecycle()).subscribe {
            if (it == null || it != 0) {
                nextStep.text = "下一步($it" + "s)"
                nextStep.isEnabled = false
            } else {
                splitStatus = splitWaitStop
                nextStep.text = "下一步"
                nextStep.isEnabled = true
            }
        }
    }

    // Shows or hides the word picker together with the tap selection; hiding it restores the tip
    // view and disables taps on the sentence.
    private fun setIsShowOprerating(isShow: Boolean) {
        if (isShow) {
            tenTip.visibility = View.GONE
            // Each time picking starts, the layout is reset to empty fields.
            splitOperating.setEmpty()
            splitOperating.visibility = View.VISIBLE
            sentenceContent.isEnabled = true
            // The cursor is shown only the first time picking is opened, and the stored flag keeps
            // it hidden after that.
            val keyFirstSplitSentenceChoose = IdentSPUtil.getKeyFirstSplitSentenceChoose()
            if (keyFirstSplitSentenceChoose) {
                splitOperating.setCursorVisible(false)
            } else {
                splitOperating.setCursorVisible(true)
                IdentSPUtil.setKeyFirstSplitSentenceChoose()
            }
        } else {
            tenTip.visibility = View.VISIBLE
            splitOperating.visibility = View.GONE
            sentenceContent.isEnabled = false
        }
    }

    // Any nonzero collect value shows the collected icon.
    private fun setCollectIcon() {
        setRightBtnIcon(if (collect == 0) R.mipmap.split_split_collect_default else R.mipmap.split_goal_collect_pressed)
    }

    // Disposes the countdown first so a late tick cannot touch views of the destroyed activity.
    override fun onDestroy() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        super.onDestroy()
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_sentence_split_layout
    }

    // Stages in order: waiting for the countdown, ready to pick, picking, picks graded,
    // translating, translation graded. splitStatus only moves forward within one sentence.
    private var splitWaiting = 0
    private val splitWaitStop = 1
    private val splitSplitting = 2
    private val splitSplitComplete = 3
    private val splitTranslating = 4
    private val splitTranslationComplete = 5
    var splitStatus = splitWaiting
    // Handles the grading of the picked words: the state moves to splitSplitComplete, taps are
    // disabled, and each field is coloured by its own result.
    override fun saveSubmitPartOneResult(data: SentenceSplitData) {
        splitStatus = splitSplitComplete
        sentenceContent.isEnabled = false
        // Setting the plain string removes every highlight span while keeping the same characters.
        sentenceContent.text = sentenceContent.text.toString()
        // A judge value of 0 colours that field red, and any other value colours it green, in
        // subject, predicate, object order.
        splitOperating.setEtColor(if (data.judge_subject == 0) {
            ContextCompat.getColor(this@SentenceSplitActivity, R.color.line_red)
        } else {
            ContextCompat.getColor(this@SentenceSplitActivity, R.color.line_green)
        }, if (data.judge_predicate == 0) {
            ContextCompat.getColor(this@SentenceSplitActivity, R.color.line_red)
        } else {
            ContextCompat.getColor(this@SentenceSplitActivity, R.color.line_green)
        }, if (data.judge_object == 0) {
            ContextCompat.getColor(this@SentenceSplitActivity, R.color.line_red)
        } else {
            ContextCompat.getColor(this@SentenceSplitActivity, R.color.line_green)
        })
        ly_parsing.visibility = View.VISIBLE
        web_apart.setText(data.apart)
        web_analysis.setText(data.analysis)
        tv_tra.visibility = View.GONE
        nextStep.text = "进入翻译"
        nextStep.isEnabled = true

    }

    // Starts as true and is replaced by each translation result; read only in the
    // splitTranslationComplete branch.
    private var isHaveNextSentence: Boolean = true

    // Locks the translation field, shows the reference translation and lets the button either
    // continue or finish.
    override fun saveSubmitPartTwoResult(data: SentenceSplitTranslateData) {
        splitStatus = splitTranslationComplete
        et_translation.isEnabled = false
        // The reference translation from the server is HTML, so it goes through HtmlUtil before
        // being appended after the label.
        tv_tra.text = SpanUtils().append("参考翻译：").setFontSize(16, true)
                .setForegroundColor(ContextCompat.getColor(this@SentenceSplitActivity, R.color.colorAccent))
                .append(HtmlUtil.fromHtml(data.right_translate)).setFontSize(16, true)
                .setForegroundColor(ContextCompat.getColor(this@SentenceSplitActivity, R.color.font_dark_dark))
                .create()

        tv_tra.visibility = View.VISIBLE
        nextStep.isEnabled = true
        // An is_finish of 0 means another sentence follows; any other value ends the session.
        isHaveNextSentence = data.is_finish == 0
        if (isHaveNextSentence) {
            nextStep.text = "继续下一句"
        } else {
            nextStep.text = "完成学习"
        }
    }

    // Resets the view and the word lists for the sentence returned by the presenter, then reuses
    // initData to show it. splitStatus is not reset here; it stays at splitTranslationComplete
    // until the new countdown reaches 0, and the button is disabled during that time.
    override fun saveNextSentenceResult(data: SentenceSplitTargetData) {
        tenTip.visibility = View.VISIBLE
        et_translation.visibility = View.GONE
        tv_tra.visibility = View.GONE
        nextStep.isEnabled = false
        nextStep.text = "下一步"
        subjectWords.clear()
        predicateWords.clear()
        objectWords.clear()
        // Decoded the same way as in initBefore so that tap offsets index the plain text.
        sentenceTxt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(data.sentence, Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            Html.fromHtml(data.sentence).toString()
        }
        sentenceId = data.id
        collect = data.is_collect
        initData()
    }

    // Flips 0 to 1 and 1 to 0, which assumes collect holds only those two values.
    override fun saveCollectResult() {
        collect = 1 - collect
        setCollectIcon()
    }

}

/*
 * Shows one saved sentence with a button to save or unsave it, and on request loads the user's
 * stored subject/predicate/object split together with the reference breakdown, analysis, word list
 * and translation. The show method passes the id, text and collect flag as extras, and initBefore
 * turns the text into plain text before initWidget and initData use it. Tapping the parsing link
 * calls the presenter's getParsing. Its callback setParsing fills the read-only split editor,
 * colours each part by its judgement, and highlights the chosen spans in the sentence. Save
 * actions also go through the presenter, and the local 0/1 flags are flipped only when
 * saveCollectResult or saveCollectWordResult is called back.
 */
package com.privetix.kaoyan.sentence.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.privetix.common.utils.HtmlUtil
import com.privetix.factory.data.sentence.SentenceChooseWordData
import com.privetix.factory.data.sentence.SentenceSplitData
import com.privetix.factory.data.sentence.WordSimpleIntroData
import com.privetix.factory.presenter.tiku.SentenceCollectLineDetailConstruct
import com.privetix.factory.presenter.tiku.SentenceCollectLineDetailPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.sentence.adapter.WordSimpleIntroduceAdapter
import kotlinx.android.synthetic.main.acativity_sentence_collect_line_detail.*

class SentenceCollectLineDetailActivity : BaseActivity<SentenceCollectLineDetailConstruct.Presenter>(), SentenceCollectLineDetailConstruct.View {

    companion object {
        /**
         * The extra keys must match the ones read in initBefore. For collect, 0 means not saved
         * and any other value means saved, as setCollectIcon reads it.
         */
        fun show(context: Context, sentenceId: Int, sentenceTxt: String, collect: Int) {
            val intent = Intent(context, SentenceCollectLineDetailActivity::class.java)
            intent.putExtra("sentenceId", sentenceId)
            intent.putExtra("sentenceTxt", sentenceTxt)
            intent.putExtra("collect", collect)
            context.startActivity(intent)
        }
    }

    // These defaults stay in place when an extra is missing, because initBefore passes the current
    // field value as the default to getIntExtra.
    var sentenceId = 0
    var collect = 1
    var sentenceTxt: String? = ""
    private val wordAdapter by lazy {
        WordSimpleIntroduceAdapter()
    }
    // Holds the row of the word whose save button was tapped, for use in the later
    // saveCollectWordResult callback. A second tap before that callback arrives overwrites it, so
    // the later row is the one flipped.
    private var wordCollectPosition = 0

    override fun getContentLayoutId(): Int {
        return R.layout.acativity_sentence_collect_line_detail
    }

    override fun initPresenter(): SentenceCollectLineDetailConstruct.Presenter? {
        return SentenceCollectLineDetailPresenter(this)
    }

    override fun initBefore() {
        super.initBefore()
        sentenceTxt = intent.getStringExtra("sentenceTxt")
        // fromHtml plus toString removes tags and decodes entities. The startposition offsets used
        // in renderContent are applied to this plain text.
        sentenceTxt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(sentenceTxt, Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            Html.fromHtml(sentenceTxt).toString()
        }
        sentenceId = intent.getIntExtra("sentenceId", sentenceId)
        collect = intent.getIntExtra("collect", collect)
    }

    override fun rightClick() {
        super.rightClick()
        // Only asks the presenter to toggle the saved state. The icon changes later, in
        // saveCollectResult.
        mPresenter.collectSentence(sentenceId)
    }

    override fun initWidget() {
        super.initWidget()
        tv_title.text = ""
        ly_parsing.visibility = View.GONE
        // The split editor is display-only here. It stays empty until setParsing fills it.
        splitOperating.setIsEnable(false)
        recycler_word.layoutManager = LinearLayoutManager(this)
        recycler_word.adapter = wordAdapter
        tv_show_parsing.setOnClickListener {
            mPresenter.getParsing(sentenceId)
            // The bottom bar is hidden as soon as parsing is requested. ly_parsing is only made
            // visible when setParsing runs.
            ly_bottom.visibility = View.GONE
        }
        tv_restart_split.setOnClickListener {
            // Hands over the plain-text sentence and the current collect flag. The finish call
            // removes this screen from the back stack.
            SentenceSplitActivity.start(this, sentenceId, sentenceTxt!!, collect)
            finish()
        }
        wordAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as WordSimpleIntroData
            when (view.id) {
                R.id.collect -> {
                    // The position is stored before the request so that the success callback knows
                    // which row to flip.
                    wordCollectPosition = position
                    mPresenter.collectWord(sentenceId, data.words)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The text can also be empty after tag stripping, for example when the extra held only
        // markup. In that case a toast is shown and the screen goes back.
        if (sentenceTxt.isNullOrEmpty()) {
            ToastUtils.showShort("句子拿取错误，请重试")
            backClick()
        } else {
            sentenceContent.text = sentenceTxt
        }
        // This runs in both branches, so the icon is set even when the screen is closing.
        setCollectIcon()
    }

    private fun setCollectIcon() {
        // A collect value of 0 shows the default icon, and any other value shows the pressed one.
        setRightBtnIcon(if (collect == 0) R.mipmap.p_more_collection_default else R.mipmap.p_more_collection_pressed)
    }

    override fun setParsing(data: SentenceSplitData) {
        ly_parsing.visibility = View.VISIBLE
        // The word list is filled even when the split data is absent.
        wordAdapter.setNewData(data.words)
        // All three parts must be non-null. If any is null, the editor and the highlighting are
        // left untouched, but the breakdown, analysis and translation below are still filled.
        if (data.my_object != null && data.my_predicate != null && data.my_subject != null) {
            // Each part's pieces are joined with single spaces. For example, "the" and "old man"
            // become "the old man".
            var sub = ""
            var pre = ""
            var obj = ""
            data.my_subject.forEach {
                if (sub.isEmpty()) {
                    sub = it.content
                } else {
                    sub += " " + it.content
                }
            }

            data.my_predicate.forEach {
                if (pre.isEmpty()) {
                    pre = it.content
                } else {
                    pre += " " + it.content
                }
            }

            data.my_object.forEach {
                if (obj.isEmpty()) {
                    obj = it.content
                } else {
                    obj += " " + it.content
                }
            }
            splitOperating.setAllEtContent(sub, pre, obj)
            // The colours are given in subject, predicate, object order, matching setAllEtContent.
            // A judge value of 0 gives red and any other value gives green.
            splitOperating.setEtColor(
                    if (data.judge_subject == 0)
                        ContextCompat.getColor(this, R.color.line_red)
                    else
                        ContextCompat.getColor(this, R.color.line_green),
                    if (data.judge_predicate == 0)
                        ContextCompat.getColor(this, R.color.line_red)
                    else
                        ContextCompat.getColor(this, R.color.line_green),
                    if (data.judge_object == 0)
                        ContextCompat.getColor(this, R.color.line_red)
                    else
                        ContextCompat.getColor(this, R.color.line_green)
            )
            renderContent(data.my_subject, data.my_predicate, data.my_object)
        }
        web_apart.setText(data.apart)
        web_analysis.setText(data.analysis)
        // The label and the translation are both 16sp. The label uses the accent colour and the
        // translation uses the dark font colour.
        tv_translation.text = SpanUtils()
                .append("参考翻译：").setFontSize(16, true)
                .setForegroundColor(ContextCompat.getColor(this, R.color.colorAccent))
                .append(HtmlUtil.fromHtml(data.translate)).setFontSize(16, true)
                .setForegroundColor(ContextCompat.getColor(this, R.color.font_dark_dark))
                .create()
    }

    /**
     * 高亮显示句子中划分出的主语、谓语、宾语
     */
    private fun renderContent(listSub: MutableList<SentenceChooseWordData>, listPre: MutableList<SentenceChooseWordData>, listObj: MutableList<SentenceChooseWordData>) {
        // Reads the plain text produced in initBefore, not the raw extra.
        val content: CharSequence? = sentenceTxt

        if (!TextUtils.isEmpty(content)) {

            val style = SpannableStringBuilder(content)

            // Each span runs from startposition to startposition plus the length of content. For
            // example, start 4 with "old man" covers 4 to 11. The end must not pass the text
            // length, because SpannableStringBuilder.setSpan throws on an out-of-range span.
            listSub.forEach {
                style.setSpan(
                        BackgroundColorSpan(resources.getColor(R.color.oriange_fe812d)),
                        it.startposition,
                        it.startposition + it.content.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.white)),
                        it.startposition,
                        it.startposition + it.content.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Predicates get the same orange and white style as subjects, so the highlight does
            // not tell the parts apart.
            listPre.forEach {
                style.setSpan(
                        BackgroundColorSpan(resources.getColor(R.color.oriange_fe812d)),
                        it.startposition,
                        it.startposition + it.content.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.white)),
                        it.startposition,
                        it.startposition + it.content.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            listObj.forEach {
                style.setSpan(
                        BackgroundColorSpan(resources.getColor(R.color.oriange_fe812d)),
                        it.startposition,
                        it.startposition + it.content.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.white)),
                        it.startposition,
                        it.startposition + it.content.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Replaces the unstyled text that initData set.
            sentenceContent.text = style
        }
    }

    override fun saveCollectResult() {
        // Flips 0 to 1 and 1 to 0 once the server call succeeds.
        collect = 1 - collect
        setCollectIcon()
    }

    override fun saveCollectWordResult() {
        // Flips the word's flag at the stored row. notifyDataSetChanged then redraws every row,
        // not just that one.
        wordAdapter.data[wordCollectPosition].collect = 1 - wordAdapter.data[wordCollectPosition].collect
        wordAdapter.notifyDataSetChanged()
    }
}

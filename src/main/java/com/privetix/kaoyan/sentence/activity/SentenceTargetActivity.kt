/*
 * Shows the learning target for one sentence type: word and sentence counts, plus a list of words
 * that can be collected. initBefore reads the type from the intent. onResume requests data for
 * that type each time the screen becomes visible, and setData stores the result in targetData,
 * which later clicks read. Collecting a word records its row, sends targetData.id and the word to
 * the presenter, and saveCollectResult then flips that row's flag.
 */
package com.privetix.kaoyan.sentence.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.privetix.factory.data.sentence.SentenceSplitTargetData
import com.privetix.factory.data.sentence.WordSimpleIntroData
import com.privetix.factory.presenter.tiku.SentenceTargetConstruct
import com.privetix.factory.presenter.tiku.SentenceTargetPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.sentence.adapter.WordSimpleIntroduceAdapter
import com.privetix.kaoyan.sentence.utils.SentencePublic
import kotlinx.android.synthetic.main.activity_sentence_target_layout.*

/**
 * 句式学习的目标 页
 */
class SentenceTargetActivity : BaseActivity<SentenceTargetConstruct.Presenter>(), SentenceTargetConstruct.View {

    // Row of the last collect tap; saveCollectResult reads it, so it has to be set before the
    // presenter reports back.
    private var wordCollectPosition = 0

    val adapter by lazy {
        WordSimpleIntroduceAdapter()
    }

    // Starts empty, so a click before the first setData sees id 0 and takes the toast branch.
    private var targetData: SentenceSplitTargetData = SentenceSplitTargetData()

    var type = SentencePublic.SENTENCE_SIMPLE

    override fun initPresenter() = SentenceTargetPresenter(this)

    override fun initBefore() {
        super.initBefore()
        type = intent.getIntExtra("type", type)
    }

    override fun initWidget() {
        super.initWidget()

        BarUtils.addMarginTopEqualStatusBarHeight(backIv)
        backIv.setOnClickListener {
            finish()
        }

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        startDo.setOnClickListener {
            finish()
            // The screen closes in both branches. Id 0 means no data has arrived, so only a toast
            // is shown.
            if (targetData.id == 0) {
                ToastUtils.showShort("暂无题目数据，请稍后再试！")
            } else {
                SentenceSplitActivity.start(this, targetData.id, targetData.sentence, targetData.is_collect)
            }
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as WordSimpleIntroData
            when (view.id) {
                R.id.collect -> {
                    wordCollectPosition = position
                    // 单词收藏的话 需要知道 该单词的 单元id 和单词名称
                    mPresenter.collectWord(targetData.id, data.words)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.getData(type)
    }

    override fun setData(data: SentenceSplitTargetData) {
        targetData = data
        // Shows the count at size 32 (dp, since the flag is true), followed by the unit at size
        // 18.
        phrases.text = SpanUtils().append(targetData.words_count.toString()).setFontSize(32, true).append("/个").setFontSize(18, true).create()
        sentence.text = SpanUtils().append(targetData.sentence_count.toString()).setFontSize(32, true).append("/句").setFontSize(18, true).create()

        adapter.setNewData(targetData.words_apart)
    }

    override fun saveCollectResult() {
        adapter.data[wordCollectPosition]
            .collect = 1 - adapter.data[wordCollectPosition].collect
        adapter.notifyDataSetChanged()
    }

    override fun getContentLayoutId() = R.layout.activity_sentence_target_layout

    override fun getToolBarLayoutId() = 0

    companion object {
        fun start(c: Context, type: Int) {
            val intent = Intent(c, SentenceTargetActivity::class.java)
            intent.putExtra("type", type)
            c.startActivity(intent)
        }
    }
}

/*
 * Serves as the entry screen for sentence practice, and all of its logic sits in initWidget, which
 * wires each control to another screen. The simple and difficult buttons open
 * SentenceTargetActivity, each passing its own SentencePublic type. The record, word-favourites
 * and sentence-favourites buttons open their own screens. A central banner opens a WeChat popup,
 * and its close button animates the banner away. The screen loads no data and keeps no state.
 */
package com.privetix.kaoyan.sentence.activity

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.BarUtils
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.helper.AnimationHelper
import com.privetix.kaoyan.sentence.utils.SentencePublic
import com.privetix.kaoyan.ui.tiku.view.WechatPopManager
import kotlinx.android.synthetic.main.activity_sentence_layout.*

/**
 * 句式类型首页activity
 */
class SentenceIndexActivity : BaseActivity<BaseContract.Presenter>() {

    override fun initWidget() {
        super.initWidget()
        // There is no toolbar here (getToolBarLayoutId returns 0), so the back icon gets a top
        // margin equal to the status bar height to keep it out from under the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(backIv)
        backIv.setOnClickListener { backClick() }

        startSimple.setOnClickListener {
            SentenceTargetActivity.start(this,SentencePublic.SENTENCE_SIMPLE)
        }

        startComplex.setOnClickListener {
            SentenceTargetActivity.start(this,SentencePublic.SENTENCE_DIFFICULT)
        }

        learnRecord.setOnClickListener {
            SentenceLearnRecordActivity.show(this)
        }

        wordCollection.setOnClickListener {
            SentenceFavoritesWordActivity.show(this)
        }

        sentenceCollection.setOnClickListener {
            SentenceFavoritesLineActivity.show(this)
        }

        center_ad.setOnClickListener {
            showWeChatPop()
        }
        close_ad.setOnClickListener {
            // The measured height is read at click time, after layout, so it is the banner's
            // height as drawn.
            AnimationHelper.viewDismissAnimation(center_ad, center_ad.measuredHeight)
        }
    }

    private fun showWeChatPop() {
        WechatPopManager.showSeniorSisterPop(this)
    }

    override fun getContentLayoutId() = R.layout.activity_sentence_layout

    override fun getToolBarLayoutId() = 0

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, SentenceIndexActivity::class.java))
        }
    }
}

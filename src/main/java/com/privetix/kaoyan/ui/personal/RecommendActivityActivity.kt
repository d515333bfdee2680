/*
 * A static page with its own back arrow, opened through the companion show. Tapping the bottom bar
 * opens a TipOpenWechatDialog on supportFragmentManager, carrying the wechat1 value from
 * IdentSPUtil.getAllKeFuWeChat().
 */
package com.privetix.kaoyan.ui.personal

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.persistence.sp.IdentSPUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.widget.dialog.TipOpenWechatDialog

class RecommendActivityActivity : BaseActivity<BaseContract.Presenter>() {
    override fun initWidget() {
        super.initWidget()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.ly_bottom).setOnClickListener {
            TipOpenWechatDialog().setWeChat(IdentSPUtil.getAllKeFuWeChat().wechat1).showDialog(
                supportFragmentManager
            )
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_recommend_activity
    }

    /**
     * No toolbar layout id is given; leaving the page goes through the iv_back click set in
     * initWidget.
     */
    override fun getToolBarLayoutId(): Int {
        return 0
    }

    companion object {
        /**
         * Starts the page from the given context with a bare intent and no extras.
         */
        fun show(context: Context) {
            val intent = Intent(context, RecommendActivityActivity::class.java)
            context.startActivity(intent)
        }
    }
}

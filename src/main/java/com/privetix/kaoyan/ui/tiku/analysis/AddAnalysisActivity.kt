/*
 * Screen where a user writes an analysis for one piece of content, sees the analyses already
 * listed for it, and deletes one by tapping a child view in its row. The content id comes from the
 * launching intent in initArgs, before initData uses it to load the list. Each action goes to
 * AnalysisPresenter, and results come back through the AnalysisConstruct.View callbacks. A
 * successful submit reloads the list and clears the input, and a delete removes the row locally.
 */
package com.privetix.kaoyan.ui.tiku.analysis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.privetix.factory.data.tiku.analysis.AnalysisBean
import com.privetix.factory.presenter.tiku.AnalysisConstruct
import com.privetix.factory.presenter.tiku.AnalysisPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.tiku.adapter.AnalysisAdapter
import kotlinx.android.synthetic.main.activity_add_analysis.*
import kotlin.jvm.JvmStatic

/**
 * 解析 activity
 *
 */
class AddAnalysisActivity : BaseActivity<AnalysisConstruct.Presenter>(), AnalysisConstruct.View {

    /**
     * Stays 0 when the intent has no "id" extra, and initData then loads nothing.
     */
    var mContentId = 0
    var mAdapter = AnalysisAdapter()

    override fun initArgs(extras: Bundle?): Boolean {
        if (null == intent) {
            return super.initArgs(extras)
        }
        mContentId = intent.getIntExtra("id", 0)
        return super.initArgs(extras)
    }

    override fun initPresenter(): AnalysisConstruct.Presenter? {
        return AnalysisPresenter(this)
    }

    override fun initWidget() {
        super.initWidget()
        tv_title.text = "解析"
        tv_right.text = "提交"
        initRv()
        tv_right.setOnClickListener {
            val content = etContent.text.trim().toString()
            // Length is counted after trimming, so 19 characters padded with spaces are still
            // rejected.
            if (content.length < 20) {
                ToastUtils.showShort("解析内容需要20字以上才能提交哦")
                return@setOnClickListener
            }
            mPresenter.addAnalysis(mContentId, content)
        }
    }

    private fun initRv() {
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = mAdapter
        // Any child click in a row deletes that row's item, and the position is passed on so
        // deleteAnalysisSuccess removes the same row.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val analysisBean = mAdapter.getItem(position)
            if (analysisBean != null) {
                mPresenter.deleteAnalysis(analysisBean.id, position)
            }
        }
    }

    override fun initData() {
        super.initData()
        if (mContentId != 0) {
            mPresenter.showAnalysis(mContentId)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_add_analysis
    }

    override fun showAddAnalysisResult(code: Int, content: String) {
        if (code == 1) {
            ToastUtils.showShort("提交成功")
            // The list is refilled through showAnalysisAndComment rather than by inserting the new
            // text locally.
            mPresenter.showAnalysis(mContentId)
            etContent.setText("")
        } else {
            ToastUtils.showShort("提交失败")
        }
    }

    override fun deleteAnalysisSuccess(position: Int) {
        ToastUtils.showShort("操作成功")
        mAdapter.remove(position)
        // The check runs after removal, so deleting the last row hides the container.
        if (mAdapter.data == null || mAdapter.data.isEmpty()) {
            parsingLL.visibility = View.GONE
        } else {
            parsingLL.visibility = View.VISIBLE
        }

    }

    private fun addOneData(content: String) {
        val analysisBean = AnalysisBean()
        analysisBean.content = content
        analysisBean.createTime = (System.currentTimeMillis() / 1000).toString()
        mAdapter.addData(analysisBean)
        mAdapter.notifyDataSetChanged()
    }

    override fun showAnalysisAndComment(data: ArrayList<AnalysisBean>?) {
        // An empty or null result only hides the container and leaves the adapter's earlier rows
        // in place.
        if (data == null || data.isEmpty()) {
            parsingLL.visibility = View.GONE
        } else {
            parsingLL.visibility = View.VISIBLE
            mAdapter.setNewData(data)
        }
    }

    companion object {
        @JvmStatic
        fun show(context: Context, id: Int) {
            val intent = Intent(context, AddAnalysisActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

    }
}

/*
 * Shows one article. show passes its id and a title, initBefore reads the id, and initWidget puts
 * the title in the toolbar. initData then asks the presenter for the article, whose title and
 * content arrive in setData.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.privetix.factory.data.school.SchoolArticleDetailData
import com.privetix.factory.presenter.tiku.SchoolTypeInfoDetailConstruct
import com.privetix.factory.presenter.tiku.SchoolTypeInfoDetailPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.widget.web.CommenWebView

/**
 * 文章详情
 */
class SchoolTypeInfoDetailActivity : BaseActivity<SchoolTypeInfoDetailConstruct.Presenter>(),
    SchoolTypeInfoDetailConstruct.View {

    override fun getContentLayoutId(): Int = R.layout.activity_school_type_info_detail

    private var contentId = 0

    override fun initPresenter(): SchoolTypeInfoDetailConstruct.Presenter =
        SchoolTypeInfoDetailPresenter(this)

    override fun initBefore() {
        super.initBefore()
        // The field's own value 0 is the default when the extra is absent, so the presenter is
        // then asked for id 0.
        contentId = intent.getIntExtra("contentId", contentId)
    }

    override fun initWidget() {
        super.initWidget()
        tv_title.text = intent.getStringExtra("title")

    }

    override fun initData() {
        super.initData()
        mPresenter.getData(contentId)
    }

    override fun setData(data: SchoolArticleDetailData) {
        findViewById<TextView>(R.id.tv_content_title).text = data.article.title
        // The article content goes to the custom web view rather than to a plain text view.
        findViewById<CommenWebView>(R.id.webview).setText(data.article.content)
    }

    companion object {
        fun show(context: Context, contentId: Int, title: String) {
            val intent = Intent(context, SchoolTypeInfoDetailActivity::class.java)
            intent.putExtra("contentId", contentId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

}

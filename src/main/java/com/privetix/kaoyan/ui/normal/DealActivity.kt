/*
 * Shows a titled page whose web view loads a URL given by the launching intent. show() puts the
 * title and URL into the intent under the keys "title" and "url". initArgs reads them back from
 * the bundle, and initWidget then applies them to the views.
 */
package com.privetix.kaoyan.ui.normal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import kotlinx.android.synthetic.main.activity_deal.*

class DealActivity : BaseActivity<BaseContract.Presenter?>() {

    private var title: String? = null
    private var url: String? = null

    companion object {
        @JvmStatic
        fun show(context: Context?, title: String, url: String?) {
            val intent = Intent(context, DealActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            // The context must not be null. The extra keys set here must match the ones initArgs
            // reads.
            context!!.startActivity(intent)
        }
    }

    override fun initArgs(bundle: Bundle?): Boolean {
        if (bundle != null) {
            title = bundle.getString("title")
            url = bundle.getString("url")
        }
        return super.initArgs(bundle)
    }

    override fun backClick() {
        super.backClick()
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun initWidget() {
        super.initWidget()
        // An empty or missing title keeps the layout's own text, and an empty URL leaves the web
        // view unloaded.
        if (!TextUtils.isEmpty(title)) tv_title.text = title
        if (!TextUtils.isEmpty(url)) {
            commentWeb.setUrl(url)
        }
    }


    override fun getContentLayoutId() = R.layout.activity_deal
}

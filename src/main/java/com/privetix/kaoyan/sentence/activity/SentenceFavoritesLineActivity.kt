/*
 * Paged list of the user's saved sentences, with the base class handling refresh and paging.
 * bindData fetches each page from mySentenceList and unwraps the inner list. Tapping a row opens
 * the detail screen for that sentence.
 */
package com.privetix.kaoyan.sentence.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.sentence.SentenceLineData
import com.privetix.factory.net.HttpSentenceUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseRefreshListActivity
import com.privetix.kaoyan.sentence.adapter.SentenceFavoritesLineAdapter
import io.reactivex.Observable

class SentenceFavoritesLineActivity : BaseRefreshListActivity<SentenceLineData>() {
    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, SentenceFavoritesLineActivity::class.java))
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.str_line_favorite)
        // Gives the shared list view from the base layout a white background.
        findViewById<RecyclerView>(R.id.baseListRv).setBackgroundResource(R.color.white)
    }

    override fun getBaseAdapter(): QuikRecyclerAdapter<SentenceLineData> = SentenceFavoritesLineAdapter()

    override fun setOnListItemClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = adapter!!.data[position] as SentenceLineData
        // articleId is converted with toInt and used as the sentence id, and title is used as the
        // sentence text. Collect is fixed at 1 because every row here is a saved sentence.
        SentenceCollectLineDetailActivity.show(this, data.articleId.toInt(), data.title, 1)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    override fun bindData(page: Int): Observable<MutableList<SentenceLineData>> {
        // The response nests the rows in data.data, and only that list is passed on.
        return HttpSentenceUtil.mySentenceList(page).map {
            it.data.data
        }
    }
}

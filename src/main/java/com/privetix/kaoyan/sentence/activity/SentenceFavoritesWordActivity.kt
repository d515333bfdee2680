/*
 * Paged list of the user's saved words, with refresh and paging handled by the base class.
 * bindData loads each page from myWordsList and unwraps the inner list. Each row carries the
 * sentence it came from, and tapping a row opens that sentence's detail screen.
 */
package com.privetix.kaoyan.sentence.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.sentence.SentenceWordCollectData
import com.privetix.factory.net.HttpSentenceUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseRefreshListActivity
import com.privetix.kaoyan.sentence.adapter.SentenceFavoritesWordAdapter
import io.reactivex.Observable

class SentenceFavoritesWordActivity : BaseRefreshListActivity<SentenceWordCollectData.WordBean>() {
    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, SentenceFavoritesWordActivity::class.java))
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.str_word_favorite)
        // Gives the shared list view from the base layout a white background.
        findViewById<RecyclerView>(R.id.baseListRv).setBackgroundResource(R.color.white)
    }

    override fun getBaseAdapter(): QuikRecyclerAdapter<SentenceWordCollectData.WordBean> = SentenceFavoritesWordAdapter()

    override fun setOnListItemClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = adapter!!.data[position] as SentenceWordCollectData.WordBean
        // Passes the row's own is_collect_sentence rather than a fixed 1, because a word can be
        // saved while its sentence is not. The detail screen's icon then starts in the right
        // state.
        SentenceCollectLineDetailActivity.show(this, data.articleId, data.sentence, data.is_collect_sentence)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    override fun bindData(page: Int): Observable<MutableList<SentenceWordCollectData.WordBean>> {
        // The response nests the rows in data.data, and only that list is passed on.
        return HttpSentenceUtil.myWordsList(page).map {
            it.data.data
        }
    }
}

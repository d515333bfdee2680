/*
 * Shows the practice entries for one type and catId, read from the local DB through
 * BaseRefreshListActivity with refresh enabled and paging off. The values arrive as Intent extras
 * written by show. Tapping an item marks it with catId and isMock=false. The tap then opens either
 * the result screen or a practice screen chosen by type. Once a first load has run, each onResume
 * refreshes the list so it reflects changes made on those screens.
 */
package com.privetix.kaoyan.ui.tiku

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.factory.data.tiku.SinglePracticeListBean
import com.privetix.factory.data.tiku.db.DBUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseRefreshListActivity
import com.privetix.kaoyan.ui.tiku.adapter.PracticeListAdapter
import io.reactivex.Observable

class SinglePracticeListActivity: BaseRefreshListActivity<SinglePracticeListBean>() {
    var type: Int = 0
    var catId: Int = 0
    var title: String = ""

    override fun initArgs(extras: Bundle?): Boolean {
        // Missing extras default to 0.
        catId = intent.getIntExtra("catId", 0)
        type = intent.getIntExtra("type", 0)
        // A missing title becomes the text "null" through toString.
        title = intent.getStringExtra("title").toString()
        return super.initArgs(extras)
    }

    override fun initToolbar() {
        super.initToolbar()
        tv_title.text = title
    }

    override fun getBaseAdapter(): QuikRecyclerAdapter<SinglePracticeListBean> {
        return PracticeListAdapter()
    }

    override fun getLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this)
    }

    /**
     * The page number is ignored and the whole list is emitted on each refresh. A DB failure is
     * passed to onError.
     */
    override fun bindData(page: Int): Observable<MutableList<SinglePracticeListBean>> {
        return Observable.create<MutableList<SinglePracticeListBean>> { emitter ->
            try {
                // Cleared at subscription time. The first onResume, if it comes before the first
                // load, therefore skips a duplicate refresh.
                isFirstLoadData=false
                emitter.onNext(DBUtil.getInstance().querySinglePracticeList(type, catId))
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only after a load has happened.
        if (!isFirstLoadData) {
            setBaseListRefresh()
        }
    }

    var isFirstLoadData = true
    override fun setOnListItemChildClickListener(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.setOnListItemChildClickListener(adapter, view, position)
        adapter?.run {
            // The adapter's own item is modified in place before it is passed on.
            val item=data[position] as SinglePracticeListBean
            item.catId=catId
            item.isMock=false
            if(view!!.id==R.id.tvResult){
                PracticeResultActivity.show(this@SinglePracticeListActivity,item)
            }else{
                Log.e("测试", type.toString() + "")
                // Types 1, 2 and 7 open EnglishPracticeActivity. Any other type, for example 3,
                // opens PracticeActivity.
                if(type == 2|| type==1||type==7){
                    EnglishPracticeActivity.show(this@SinglePracticeListActivity, item)
                }else{
                    PracticeActivity.show(this@SinglePracticeListActivity, item)
                }
            }
        }
    }

    /**
     * Paging is off, consistent with bindData ignoring page.
     */
    override fun isLoadMore(): Boolean = false

    override fun isRefresh(): Boolean = true

    companion object {
        @JvmStatic
        fun show(context: Context, type: Int, catId: Int, title: String) {
            val intent =
                Intent(context, SinglePracticeListActivity::class.java)
            intent.putExtra("catId", catId)
            intent.putExtra("type", type)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}

/*
 * Searches questions by typed text and lists them page by page. Text changes and pull-to-refresh
 * call freshData, which resets the page to 1, and the adapter's load-more callback calls loadMore,
 * which advances it. Both go through getQuestion, which passes the keyword to SearchResultAdapter
 * for highlighting and fetches that page from HttpUtil. While a request runs, the list's empty
 * view is the loading view. It is switched back to the empty view when the request completes or
 * fails.
 */
package com.privetix.kaoyan.ui.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.MyStatusBarUtil
import com.privetix.factory.data.tiku.SearchQuestionListData
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.factory.net.exception.ResponseThrowable
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import kotlinx.android.synthetic.main.activity_search_question_by_string.*

class SearchQuestionByStringActivity : BaseActivity<BaseContract.Presenter>()  {
    lateinit var loadingView: View
    lateinit var emtyView: View
    lateinit var mAdapter: SearchResultAdapter
    override fun getContentLayoutId(): Int = R.layout.activity_search_question_by_string

    companion object {
        @JvmStatic
        fun show(context: Context) {
            context.startActivity(Intent(context, SearchQuestionByStringActivity::class.java))
        }
    }

    override fun initWidget() {
        super.initWidget()
        MyStatusBarUtil.setPadding(this, findViewById<LinearLayout>(R.id.ll_top))
        ivBack.setOnClickListener {
            finish()
        }
        ivClearText.setOnClickListener {
            etInput.setText("")
        }
        initView()
    }

    fun initView() {
        emtyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null)
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading, null)
        mAdapter = SearchResultAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        mAdapter.setEmptyView(emtyView)
        // The handler is null while the view is not attached to a window, so clearing pending
        // callbacks is skipped in that case.
        if (null != etInput.handler) {
            etInput.handler.removeCallbacksAndMessages(null)
        }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change posts its own search to run 2000 ms later. That search is
                // dropped if the activity is finishing or the text is empty.
                etInput.postDelayed({
                    if(!isFinishing && null != s && s.isNotEmpty()) {
                        freshData(s.toString())
                    }
                }, 2000)
            }
        })
        mAdapter.setOnLoadMoreListener({
            loadMore(etInput.text.toString())
        }, recyclerView)
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = true
            freshData(etInput.text.toString())
        }
    }

    // Holds the last page requested. freshData sets it to 1, loadMore raises it, and onFail lowers
    // it again.
    var page = 1
    private fun freshData(key: String) {
        page = 1
        getQuestion(key, page)
    }

    private fun loadMore(key: String) {
        getQuestion(key, ++page)
    }

    private fun getQuestion(key: String,  page: Int) {
        // The keyword is stored before the request so that rows bound from this response are
        // highlighted with it.
        mAdapter.setHighLightText(key)
        mAdapter.emptyView = loadingView
        HttpUtil.searchQuestionByString(key, page).map {
            val list = ArrayList<SearchQuestionListData>()
            // Results with an empty title are dropped, so the list may be shorter than the page
            // returned. A page whose titles are all empty is treated like an empty page.
            for(i in it.data.data) {
                if (!TextUtils.isEmpty(i.title)) {
                    list.add(i)
                }
            }
            swipeRefreshLayout.isRefreshing = false
            list
        }.subscribe(object : BaseObserver<List<SearchQuestionListData>>() {
            override fun onSuccess(t: List<SearchQuestionListData>) {
                // This page is the method's parameter, not the field. Page 1 replaces the whole
                // list, while later pages are appended.
                if (page == 1) {
                    mAdapter.setNewData(t)
                } else {
                    // An empty later page ends load-more. A non-empty page only closes the current
                    // load, so the next scroll can ask for another page.
                    if (t.isEmpty()) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
                    mAdapter.addData(t)
                }
            }

            override fun onComplete() {
                super.onComplete()
                mAdapter.emptyView = emtyView
                swipeRefreshLayout.isRefreshing = false
            }

            // A failed search stops the spinner; a failed page is asked for again by the footer's
            // retry.
            override fun onFail(responeThrowable: ResponseThrowable) {
                super.onFail(responeThrowable)
                mAdapter.emptyView = emtyView
                swipeRefreshLayout.isRefreshing = false
                if (page != 1) {
                    // Example: if page 3 fails, the field drops back to 2, so the next ++page asks
                    // for 3 again.
                    this@SearchQuestionByStringActivity.page--
                    mAdapter.loadMoreFail()
                }
            }
        })
    }

    override fun getToolBarLayoutId(): Int = 0
}

/*
 * Lists stored activity push messages from PushDBHelper with pull-to-refresh and load-more paging.
 * getData picks the page from isLoadMore, reads it on a new thread and handles the result on the
 * main thread. The refresh and load-more listeners only set isLoadMore before calling it, so
 * currentPage and isLoadMore are the state shared between them and the observer callbacks. The
 * right toolbar text deletes every stored activity message and clears the list.
 */
package com.privetix.kaoyan.ui.personal.message

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.person.message.ActivityMessageAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.jpush.PushDBHelper
import com.privetix.kaoyan.jpush.bean.PushData
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ActivityMessageActivity : BaseActivity<BaseContract.Presenter>() {
    override fun getContentLayoutId(): Int = R.layout.activity_message_center_layout
    lateinit var activityMessageAdapter: ActivityMessageAdapter
    /**
     * Set by the listener before each getData call. The observer reads it to choose between
     * replacing and appending, and between the spinner and the load-more footer.
     */
    private var isLoadMore=false
    private lateinit var tvEmpty:TextView

    override fun rightClick() {
        // Clears only the shown list; deleting the stored rows happens in the tv_right listener.
        activityMessageAdapter.setNewData(null)
    }

    override fun initData() {
        super.initData()
        tv_title.text = "精选活动"
        tv_right.text ="清空内容"
        tv_right.setTextColor(resources.getColor(R.color.font_dark_light))
        tv_right.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                PushDBHelper.getInstance().deleteAllActivityData()
                activityMessageAdapter.setNewData(null)
            }

        })
        initRv()
        getData()
    }
    private fun initRv() {
        activityMessageAdapter = ActivityMessageAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = activityMessageAdapter
        activityMessageAdapter.setOnLoadMoreListener({
           isLoadMore=true
            getData()
        })
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            isLoadMore=false
            getData()
        }
        // Inflated without a parent and given to the adapter as its empty view. tvEmpty is kept so
        // the callbacks can switch its text between loading and no data.
        LayoutInflater.from(this).inflate(R.layout.empty_view, null).apply {
           tvEmpty= findViewById<TextView>(R.id.tv_empty)
            tvEmpty.text = "正在加载数据..."
            activityMessageAdapter.setEmptyView(this)
        }
    }

    private fun getData() {
        if(isLoadMore){
            // Example: starting from page 1, two load-mores request pages 2 and 3, and a refresh
            // goes back to 1.
            currentPage++
        }else{
            currentPage=1
        }
        // The query runs inside create, so an exception from it reaches onError. Only onNext is
        // emitted, so onComplete is never called here.
        Observable.create(ObservableOnSubscribe<List<PushData>> { e ->
            e.onNext(PushDBHelper.getInstance().selectActivityPushData(currentPage))
        })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<PushData>> {
                override fun onSubscribe(d: Disposable) {
                    // onSubscribe runs synchronously on the subscribing main thread, before the
                    // query starts, so the spinner and loading text can be set directly.
                    if(!isLoadMore){
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing=true
                        tvEmpty.text = "正在加载数据..."
                    }
                }
                override fun onNext(t: List<PushData>) {
                    // A refresh replaces the whole list. A load-more appends the page and then
                    // calls loadMoreEnd once an empty page comes back, or loadMoreComplete otherwise.
                    if(!isLoadMore){
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing=false
                        activityMessageAdapter.setNewData(t)
                        tvEmpty.text = "暂无数据"
                    }else{
                        activityMessageAdapter.addData(t)
                        if (t.isEmpty()) activityMessageAdapter.loadMoreEnd() else activityMessageAdapter.loadMoreComplete()
                    }
                }

                override fun onError(e: Throwable) {
                    // On error a refresh clears the spinner; a load-more marks the footer failed
                    // and steps the page back so a retry asks for the same page.
                    if(!isLoadMore){
                        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing=false
                    }else{
                        currentPage--
                        activityMessageAdapter.loadMoreFail()
                    }
                }
                override fun onComplete() {
                }
            })
    }
    /**
     * Starts at 1 and is changed only by getData, plus the step back in onError.
     */
    private var currentPage = 1
}

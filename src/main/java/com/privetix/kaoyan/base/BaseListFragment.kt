/*
 * Gives fragments a reusable paged list screen built on the RecyclerView and swipe-refresh layout
 * from activity_base_refresh_list. Subclasses supply the page source, layout manager and adapter,
 * and the base class wires them together in initRv. Each request goes through bindData with a page
 * number and is tied to the fragment lifecycle. Its result reaches update, which replaces the list
 * on a refresh or appends it on a load-more. The page counter and isFirst are shared by the
 * refresh, load-more and callback paths, and initRv must run before any load so that adapter and
 * tvEmpty are initialized.
 */
package com.privetix.kaoyan.base

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.exception.ResponseThrowable
import com.privetix.kaoyan.R

import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_base_refresh_list.*

abstract class BaseListFragment<DATA> : BaseFragment<BaseContract.Presenter>() {
    // Last requested page. It is 0 until the first refresh sets it to 1, and load-more
    // pre-increments it, so the first load-more after a refresh asks for page 2.
    private var page = 0
    lateinit var adapter: QuikRecyclerAdapter<DATA>
    lateinit var tvEmpty: TextView
    override fun initData() {
        super.initData()
        initRv()
        // isFirst turns false only in onSuccess, so if the first load fails, the next run of
        // initData refreshes again.
        if (isFirst) refresh()
    }

    override fun lazyData() {
        super.lazyData()
    }

    private var isFirst = true
    /**
     * 初始化适配器
     */
    private fun initRv() {
        baseListRv.layoutManager = getLayoutManager()
        baseListRv.setHasFixedSize(true)
        adapter = getBaseAdapter()
        // The empty view starts with a loading message; loadData and update later rewrite tvEmpty
        // for errors or empty results.
        val view = LayoutInflater.from(activity).inflate(R.layout.lay_empty, null)
        tvEmpty = view.findViewById(R.id.txt_empty)
        tvEmpty.text = "数据加载中..."
        adapter.setEmptyView(view)

        baseListRv.adapter = adapter
         //是否打开加载更多功能
        //1.设置事件监听
        if (isLoadMore()) adapter.setOnLoadMoreListener({
            loadMore()
        }, baseListRv)
        else adapter.setEnableLoadMore(false)
        //2.添加列表项点击事件
        adapter.setOnItemClickListener { adapter, view, position -> setOnListItemClickListener(adapter, view, position) }
        //3.添加列表项布局控件点击事件
        adapter.setOnItemChildClickListener { adapter, view, position -> setOnListItemChildClickListener(adapter, view, position) }
        // isRefresh and isLoadMore are read only here, so overrides take effect only at setup.
        if (isRefresh()) {
            //1.初始化刷新框架
            baseListRefresh.setOnRefreshListener {
                //2.设置刷新事件监听
                refresh()
            }
        } else {
            //3.不启动刷新功能
            baseListRefresh.isEnabled = false
        }

    }

    private fun refresh() {
        page = 1
        loadData(1, true)
    }

    private fun loadMore() {
        loadData(++page, false)
    }

    // The isRefresh argument tells the callbacks whether to stop the pull spinner or finish the
    // load-more footer.
    private fun loadData(page: Int, isRefresh: Boolean) {
        bindData(page)
                .compose(bindToLifecycle())
                .subscribe(object : BaseObserver<List<DATA>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        baseListRefresh.isRefreshing = false
                        // The message ends with a pull-to-refresh hint because the swipe gesture
                        // is the way to retry.
                        tvEmpty.text = e.message+"\n下拉刷新重试"
                        LogUtils.d("测试测试", e.message)
                    }

                    override fun onSuccess(t: List<DATA>) {
                        isFirst = false
                        update(t, isRefresh)
                    }
                 // Ends whichever indicator the request started: the spinner for a refresh, or the
                 // footer through loadMoreEnd for a load-more.
                 override fun onFail(responseThrowable: ResponseThrowable?) {
                     super.onFail(responseThrowable)
                     if (isRefresh){
                         baseListRefresh.isRefreshing = false
                     }else{
                         adapter.loadMoreEnd()
                     }
                 }
                })

    }

    private fun update(ts: List<DATA>?, isRefresh: Boolean) {
        if (isRefresh) {
            // An empty refresh only changes the empty-view text; the adapter keeps the items it
            // already holds.
            if (ts == null || ts.isEmpty()){
                tvEmpty.text = "没有查询到相关数据哦"
                baseListRefresh.isRefreshing = false
            }else{
                adapter.setNewData(ts)
                baseListRefresh.isRefreshing = false
            }
        } else {
            // An empty later page is treated as the end, so the footer shows its end state and
            // load-more is switched off.
            if (ts == null || ts.isEmpty()) {
                adapter.loadMoreEnd()
                adapter.setEnableLoadMore(false)
            } else {
                // A non-empty page is added after the current rows, for example page 3 after the
                // rows of pages 1 and 2.
                adapter.loadMoreComplete()
                adapter.addData(ts)
            }
        }
    }

    /**
     *    用来绑定 list 适配器的数据
     */
    protected abstract fun bindData(page: Int): Observable<MutableList<DATA>>

    /**
     * 记载显示 列表的 LayoutManager
     *
     * @return
     */
    protected abstract fun getLayoutManager(): RecyclerView.LayoutManager

    /**
     * 获取List适配器
     *
     * @return
     */
    protected abstract fun getBaseAdapter(): QuikRecyclerAdapter<DATA>

    /**
     * 列表项点击事件
     *
     * @param position  当前列表项坐标
     */
    protected open fun setOnListItemClickListener(adapter: BaseQuickAdapter<*, *>?,view: View?, position:Int){

    }

    /**
     * 设置列表项长按事件
     * @param view 当前列表项组件根元素
     * @param position  当前列表项坐标
     */
    protected open fun setOnListItemLongClickListener(adapter: BaseQuickAdapter<*, *>,view: View, position:Int){

    }

    /**
     * 设置列表项子控件点击事件
     * @param view  当前列表项组件根元素
     * @param position  当前列表项下标
     */
    protected open fun setOnListItemChildClickListener(adapter: BaseQuickAdapter<*, *>,view: View, position:Int){

    }

    /**
     * 是否启动 刷新模式
     */
    open fun isRefresh(): Boolean {
        return true
    }

    /**
     * 是否启动 加在更多 模式
     */
    open fun isLoadMore(): Boolean {
        return true
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_base_refresh_list
    }
    // Public entry point that restarts the list from page 1.
    fun setBaseListRefresh() {
        refresh()
    }

}

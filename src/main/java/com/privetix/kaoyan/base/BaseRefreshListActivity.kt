/*
 * Gives activities the same paged list screen as the fragment base. Subclasses provide bindData, a
 * layout manager and an adapter, and initRv connects them to baseListRv and baseListRefresh.
 * Requests are bound to the lifecycle through provider and end in update, which replaces or
 * appends data. Unlike the fragment version, a failed load-more rolls the page counter back, and
 * an empty refresh clears the adapter. The page counter and isFirst are shared across the refresh,
 * load-more and observer callbacks.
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
import com.privetix.kaoyan.R

import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_base_refresh_list.*

abstract class BaseRefreshListActivity<DATA> : BaseActivity<BaseContract.Presenter>() {
    // Set to 1 by refresh and pre-incremented by loadMore, so after a refresh the next load-more
    // requests page 2.
    private var page = 0
    lateinit var adapter: QuikRecyclerAdapter<DATA>
    lateinit var tvEmpty: TextView
    override fun initData() {
        super.initData()
        initRv()
        // isFirst is cleared only after a successful response, so the automatic first refresh runs
        // again after a failed one if initData is called again.
        if (isFirst) refresh()
    }


    private var isFirst = true
    /**
     * 初始化适配器
     */
    private fun initRv() {
        baseListRv.layoutManager = getLayoutManager()
        baseListRv.setHasFixedSize(true)
        adapter = getBaseAdapter()
        // The empty view is inflated with this activity as the context and first shows a loading
        // message; later errors and empty results overwrite tvEmpty.
        val view = LayoutInflater.from(this).inflate(R.layout.lay_empty, null)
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
        adapter.setOnItemClickListener { adapter, view, position ->
            setOnListItemClickListener(adapter, view, position)
        }
        //3.添加列表项布局控件点击事
        adapter.setOnItemChildClickListener { adapter, view, position ->
            setOnListItemChildClickListener(
                adapter,
                view,
                position
            )
        }
        // isRefresh is read once here, so overriding it only matters before setup runs.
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

    // The page is passed in because the field may already have been incremented; isRefresh chooses
    // which indicator the callbacks settle.
    private fun loadData(page: Int, isRefresh: Boolean) {
        bindData(page)
            .compose(provider.bindToLifecycle())
            .subscribe(object : BaseObserver<List<DATA>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    baseListRefresh.isRefreshing = false
                    tvEmpty.text = e.message+"\n下拉刷新重试"
                    // A failed load-more undoes its increment. For example, after a refresh the
                    // page is 1, a load-more tries 2 and fails, the page goes back to 1, and the
                    // next attempt asks for 2 again, while loadMoreFail lets the footer offer a
                    // retry.
                    if (!isRefresh) {
                        this@BaseRefreshListActivity.page--
                        adapter.loadMoreFail()
                    }
                    LogUtils.d("测试测试", e.message)
                }

                override fun onSuccess(t: List<DATA>) {
                    isFirst = false
                    update(t, isRefresh)
                }
            })

    }

    private fun update(ts: List<DATA>?, isRefresh: Boolean) {
        if (isRefresh) {
            // An empty refresh result clears the list, so the empty view shows its text.
            if (ts == null || ts.isEmpty()){
                tvEmpty.text = "没有查询到相关数据哦"
                adapter.setNewData(ts)
                baseListRefresh.isRefreshing = false
            }else{
                adapter.setNewData(ts)
                baseListRefresh.isRefreshing = false
            }
        } else {
            // An empty later page ends paging: the footer shows its end state and load-more is
            // disabled on the adapter.
            if (ts == null || ts.isEmpty()) {
                adapter.loadMoreEnd()
                adapter.setEnableLoadMore(false)
            } else {
                // loadMoreComplete resets the footer before the new items are appended after the
                // existing rows.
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
    protected open fun setOnListItemClickListener(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {

    }

    /**
     * 设置列表项长按事件
     * @param view 当前列表项组件根元素
     * @param position  当前列表项坐标
     */
    protected open fun setOnListItemLongClickListener(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

    }

    /**
     * 设置列表项子控件点击事件
     * @param view  当前列表项组件根元素
     * @param position  当前列表项下标
     */
    protected open fun setOnListItemChildClickListener(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {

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
    // Public way to reload from page 1, the same path the swipe gesture uses.
    fun setBaseListRefresh() {
        refresh()
    }

}

/*
 * Shows a paged list of online courses with a four-column grid of category filters above it.
 * initData builds both adapters and loads the first page; pull-to-refresh, a category tap and the
 * list's load-more trigger all call getData, which picks the page from the shared isLoadMore flag
 * and requests page, type and category code. On success refreshData either replaces or appends to
 * the list, and the flag is reset after each response.
 */
package com.privetix.kaoyan.ui.course.fragment.onlinecoursecenter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.common.utils.LogUtil
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.course.index.CourseItemBean
import com.privetix.factory.data.course.live.CoursePagenationBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpCourseUtil
import com.privetix.factory.net.exception.ResponseThrowable
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.course.OtherCourseAdapter
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_online_course_center.*

class OnlineCourseCenterFragment : BaseFragment<BaseContract.Presenter>() {

    // Sent with every request. It is read from the arguments that show() sets and defaults to 0.
    private var type = 0
    // One-based page of the latest request; getData moves it before each call and onError moves it
    // back when a load-more fails.
    private var currentPage = 1
    private var isLoadMore = false//是否为加载更多
    private var cate = ""   //课程类别
    private var catePosition = 0//课程类别position
    private var coursePagenationBean = CoursePagenationBean()
    // Assigned in initAdapter; any use before initData throws because it is lateinit.
    lateinit var otherCourseAdapter: OtherCourseAdapter

    /**
     * 课程分类
     */
    private var cateAdapter = OnlineCourseCenterCateAdapter()

    // Chip labels; their positions must match the position-to-code mapping in the category click
    // handler.
    private var cateList = mutableListOf("全部", "全年早学班", "春季班", "秋季班", "暑期班", "考前班")

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        type = bundle?.getInt(ARG_TYPE, 0) ?: 0
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_online_course_center
    }

    private fun initView() {

    }

    override fun initData() {
        super.initData()
        initView()
        // The adapters must exist before getData, because its response callbacks use them.
        initAdapter()
        isLoadMore = false
        getData()
    }

    private fun initAdapter() {
        recycler.layoutManager = LinearLayoutManager(context)
        refresh.setOnRefreshListener {
            isLoadMore = false
            getData()
        }
        otherCourseAdapter = OtherCourseAdapter()
            .apply {
                this.setType(1)
                setOnItemChildClickListener { adapter, view, position ->
                    CourseNewDetailActivity.start(requireContext(), (adapter.getItem(position) as CourseItemBean).id)
                }
                // The flag is set before getData so the page advances instead of restarting at 1.
                setOnLoadMoreListener({
                    this@OnlineCourseCenterFragment.isLoadMore = true
                    this@OnlineCourseCenterFragment.getData()
                }, recycler)
            }

        recycler.adapter = otherCourseAdapter

        recycler_cate.layoutManager = GridLayoutManager(context, 4)
        recycler_cate.adapter = cateAdapter
        cateAdapter.setOnItemClickListener { adapter, view, position ->
            if (catePosition != position) {
                catePosition = position
                cateAdapter.setSelect(position)
                isLoadMore = false
                // For example, tapping position 2 sets cate to "春季" and requests page 1; position
                // 0 or any unmapped position clears the code.
                cate = when (position) {
                    1 -> "早学"
                    2 -> "春季"
                    3 -> "秋季"
                    4 -> "暑期"
                    5 -> "考前"
                    else -> ""
                }
                getData()
            }
        }
        cateAdapter.setNewData(cateList)
    }

    /**
     * 获取课程在线直播课程中心
     */
    private fun getData() {
        // Example: after page 3 is shown, load-more requests page 4, while a refresh or a category
        // change requests page 1.
        if (isLoadMore) {
            currentPage++
        } else currentPage = 1
        HttpCourseUtil.getOnlineCenterCourses(currentPage, type, cate)
            .subscribe(object : BaseObserver<BaseResult<CoursePagenationBean>>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The spinner is shown only for a fresh load that is not already refreshing,
                    // so load-more keeps the footer indicator instead.
                    if (!isLoadMore && !refresh.isRefreshing)
                        refresh.isRefreshing = true
                }

                override fun onSuccess(t: BaseResult<CoursePagenationBean>?) {
                    t?.let {
                        coursePagenationBean = it.data
                        refreshData()
                    }
                }

                override fun onError(e: Throwable) {
                    // Hides the loading dialog and reports the failure through onFail.
                    super.onError(e)
                    LogUtil.i("咋的了")
                    LogUtil.i(e.message)
                    refresh.isRefreshing = false
                    // A failed page is asked for again by the footer's retry.
                    if (isLoadMore) {
                        currentPage--
                        otherCourseAdapter.loadMoreFail()
                    }
                    isLoadMore = false
                }

                // Stops the spinner; the page number and the flag are left unchanged here.
                override fun onFail(responseThrowable: ResponseThrowable?) {
                    super.onFail(responseThrowable)
                    LogUtil.i("咋的了")
                    refresh.isRefreshing = false
                }
            })
    }

    private fun refreshData() {
        // The response can arrive after the fragment's view is gone, and the calls below touch
        // views.
        if (view?.findViewById<View>(R.id.refresh) == null) return
        // A null list changes nothing on screen, but the flag is still reset below.
        if (coursePagenationBean.data != null) {
            if (isLoadMore) {
                if (coursePagenationBean.data!!.size != 0) {
                    otherCourseAdapter.addData(coursePagenationBean.data!!)
                    otherCourseAdapter.loadMoreComplete()
                } else {
                    // An empty page during load-more marks the end, so the adapter stops asking
                    // for more.
                    otherCourseAdapter.loadMoreEnd()
                }
            } else {
                LogUtil.i("有i东西")
                otherCourseAdapter.setNewData(coursePagenationBean.data)
                refresh.isRefreshing = false
            }
        }
        // Reset after every handled response so the next trigger starts at page 1 unless load-more
        // sets the flag again.
        isLoadMore = false
    }

    companion object {
        private const val ARG_TYPE = "type"

        /**
         * Stores type under ARG_TYPE, which initArgs reads back; without it, type stays 0.
         */
        fun show(type: Int): OnlineCourseCenterFragment {
            val fragment = OnlineCourseCenterFragment()
            fragment.arguments = Bundle().apply { putInt(ARG_TYPE, type) }
            return fragment
        }
    }
}

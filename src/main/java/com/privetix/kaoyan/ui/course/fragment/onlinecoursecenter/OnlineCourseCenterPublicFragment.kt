/*
 * Shows a paged list of live courses from HttpCourseUtil.getLiveCourses: pull-to-refresh loads
 * page 1 and replaces the list, and the adapter's load-more callback asks for the next page and
 * appends it. Both paths go through refreshData, and the shared flag isLoadMore tells refreshData,
 * its observer and refreshRvData whether to reset or advance currentPage and whether to replace or
 * append. refreshRvData and onFail clear the flag afterwards. A "BUT_COURSE_SUCCESS" RxBus event
 * carrying a course id increments num on the matching item of the latest page and redraws the
 * list.
 */
package com.privetix.kaoyan.ui.course.fragment.onlinecoursecenter

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.rxbus.RxBus
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.course.index.CourseItemBean
import com.privetix.factory.data.course.live.CoursePagenationBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpCourseUtil
import com.privetix.factory.net.exception.ResponseThrowable
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.course.LiveCourseAdapter
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.course.CourseNewDetailActivity

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_live_course_list.*

/**
 * @Description:公开直播课程
 */
class OnlineCourseCenterPublicFragment : BaseFragment<BaseContract.Presenter>() {

    // True only while a next-page request is pending; the refresh listener clears it, and the
    // load-more listener sets it.
    private var isLoadMore: Boolean = false
    // Holds only the page from the latest successful response, not every item shown.
    private var mCoursesBean: CoursePagenationBean? = null
    private var currentPage: Int = 1
    // initLiveCourseAdapter replaces this instance before it is attached.
    private var courseLiveAdapter: LiveCourseAdapter = LiveCourseAdapter(0)

    companion object {
        fun getInstance() = OnlineCourseCenterPublicFragment()
    }

    override fun getContentLayoutId(): Int = R.layout.activity_live_course_list

    override fun initWidget(root: View?) {
        super.initWidget(root)
        initView()
    }

    private fun initView() {
        live_course_rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        live_course_smartre_fresh.setOnRefreshListener {
            isLoadMore = false
            refreshData()
        }
        // Must run before the next line so the RecyclerView gets the instance that carries the
        // click and load-more listeners.
        initLiveCourseAdapter()
        live_course_rv.adapter = courseLiveAdapter
    }

    private fun initLiveCourseAdapter() {
        courseLiveAdapter = LiveCourseAdapter(0)
        courseLiveAdapter.setOnItemClickListener { adapter, _, position ->
            val courseId = (adapter.getItem(position) as CourseItemBean?)
            // The tapped item's id opens the course detail screen.
            CourseNewDetailActivity.start(requireContext(), (adapter.getItem(position) as CourseItemBean?)!!.id)
        }

        // The listener is bound to live_course_rv and fires when the list scrolls to the footer.
        courseLiveAdapter.setOnLoadMoreListener({
            isLoadMore = true
            refreshData()
        }, live_course_rv)
    }

    override fun initData() {
        super.initData()
        isLoadMore = false
        refreshData()
        // Bump the purchase count of the bought course in the current list
        RxBus.getDefault().subscribe(this, "BUT_COURSE_SUCCESS", object : RxBus.Callback<String>() {
            override fun onEvent(s: String?) {

                // Scans only mCoursesBean, the latest page, and stops at the first id match. If
                // data is null, nothing is scanned, but the list is still redrawn.
                var i = 0
                while (mCoursesBean?.data != null && i < mCoursesBean!!.data.size) {
                    val bean = mCoursesBean!!.data[i]
                    if (bean.id == s) {
                        bean.num = bean.num + 1
                        break
                    }
                    i++
                }
                courseLiveAdapter.notifyDataSetChanged()


            }
        })
    }


    fun refreshData() {
        // For example, with page 2 loaded, a load-more asks for page 3, while a pull-to-refresh
        // asks for page 1 again.
        currentPage = if (isLoadMore) currentPage + 1 else 1
        HttpCourseUtil.getLiveCourses(currentPage)
                .subscribe(object : BaseObserver<BaseResult<CoursePagenationBean>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The spinner is shown only for page-1 loads; load-more progress shows in
                        // the adapter footer.
                        if (!isLoadMore) {
                            if (!live_course_smartre_fresh.isRefreshing) {
                                live_course_smartre_fresh.isRefreshing = true
                            }
                        }
                    }

                    override fun onSuccess(courseBeanBaseResult: BaseResult<CoursePagenationBean>?) {
                        // A null result skips refreshRvData, so the spinner and isLoadMore stay as
                        // they were.
                        if (courseBeanBaseResult != null) {
                            mCoursesBean = courseBeanBaseResult?.data
                            refreshRvData()
                        }
                    }

                    // A failed refresh stops the spinner; a failed page is asked for again by the
                    // footer's retry.
                    override fun onFail(responeThrowable: ResponseThrowable) {
                        super.onFail(responeThrowable)
                        live_course_smartre_fresh.isRefreshing = false
                        if (isLoadMore) {
                            // Undoes the increment from refreshData: a failed page 3 sets
                            // currentPage back to 2, so the next load-more computes 3 again.
                            currentPage--
                            courseLiveAdapter.loadMoreFail()
                        }
                        isLoadMore = false
                    }
                })
    }

    private fun refreshRvData() {
        if (mCoursesBean?.data != null) {
            // A refresh replaces the list and stops the spinner. A load-more appends a non-empty
            // page and marks loading complete, while an empty page calls loadMoreEnd. Null data
            // changes neither the adapter nor the spinner.
            if (!isLoadMore) {
                courseLiveAdapter.setNewData(mCoursesBean?.data)
                live_course_smartre_fresh.isRefreshing = false
            } else {

                if (mCoursesBean?.data != null && mCoursesBean!!.data.size != 0) {
                    courseLiveAdapter.addData(mCoursesBean!!.data)
                    courseLiveAdapter.loadMoreComplete()
                } else {
                    courseLiveAdapter.loadMoreEnd()

                }

            }

        }
        // Runs on every success, so the next request is treated as a refresh unless load-more sets
        // the flag again.
        isLoadMore = false
    }

}

/*
 * Shows the signed-in user's course list. The fragment sets up the RecyclerView and its listeners,
 * then asks MyCourseViewModel to load data at startup, on pull-to-refresh and from
 * refreshLoadData. It redraws the list whenever contentData publishes a new list. The view model
 * is the only source of the rows. The fragment just hands clicks on real course rows to
 * dealAdapterItemClick and turns off the refresh spinner.
 */
package com.privetix.kaoyan.ui.course.index

import androidx.recyclerview.widget.LinearLayoutManager
import com.privetix.factory.data.base.ErrorResult
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseVMFragment
import com.privetix.kaoyan.ui.course.adapter.MyCourseIndexAdapter
import com.privetix.kaoyan.ui.course.ext.dealAdapterItemClick
import com.privetix.kaoyan.ui.course.viewModel.MyCourseViewModel
import kotlinx.android.synthetic.main.fragment_course_my.*

class MyCourseIndexFragment : BaseVMFragment<MyCourseViewModel>() {
    private val mAdapter: MyCourseIndexAdapter = MyCourseIndexAdapter()
    override fun initData() {
        super.initData()
        myCourseRv.layoutManager = LinearLayoutManager(requireContext())
        myCourseRv.adapter = mAdapter
        // Only rows that carry course data are handled. MyCourseViewModel builds its title and
        // empty-state rows with null data, so clicks on those rows are dropped here.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val data = mAdapter.getItem(position)?.data
            if (data != null) {
                dealAdapterItemClick(view, data)
            }
        }
        // Pull-to-refresh reuses the same request. The spinner is cleared either in the
        // contentData observer or in errorResult.
        courseSwipe.setOnRefreshListener {
            getData()
        }
        // The first request is sent only after the adapter and listeners are attached, so the
        // first result always has a list to land in.
        getData()
    }

    private fun getData() {
        mViewModel.getData()
    }

    override fun refreshLoadData() {
        super.refreshLoadData()
        mViewModel.getData()
    }

    override fun crateObserve() {
        super.crateObserve()
        mViewModel.contentData.observe(this@MyCourseIndexFragment) {
            // contentData is only set after a successful load, so the pull-to-refresh spinner
            // stops here (a failed load stops it in errorResult), and the adapter's whole list is
            // replaced.
            courseSwipe.isRefreshing = false
            mAdapter.setNewData(it)
        }
    }

    override fun errorResult(errorResult: ErrorResult) {
        super.errorResult(errorResult)
        // Clears the spinner on failure so it does not keep spinning when no new list arrives.
        courseSwipe.isRefreshing = false
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_course_my
    }


}

/*
 * Shows a paged list of items for one school and one view type. initData loads page 1, and the
 * adapter's load-more callback raises page and fetches again. Each response either replaces the
 * list (page 1) or appends to it. Tapping an item opens the detail activity with the item's id and
 * the type's CN value. Setting partData replaces the list directly without any request.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.privetix.common.factory.presenter.BaseContract
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.school.SchoolItemData
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.tiku.schoolbank.SchoolTypeInfoDetailActivity
import com.privetix.kaoyan.ui.tiku.schoolbank.adapter.SchoolDetailTypeAdapter
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SchoolViewType
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SchoolViewTypeValue
import kotlinx.android.synthetic.main.fragment_choose_school_detail_type.*

class SchoolDetailInfoFragment(
    var viewType: SchoolViewType,
    var schoolId: Int
) : BaseFragment<BaseContract.Presenter>() {

    private val adapter = SchoolDetailTypeAdapter()
    // Pages are 1-based: page 1 replaces the adapter data, and every later page appends to it.
    private var page: Int = 1
    private var pageSize: Int = 10

    override fun initWidget(root: View?) {
        super.initWidget(root)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        adapter.setOnLoadMoreListener(
                BaseQuickAdapter.RequestLoadMoreListener { dealLoadMore() },
                this.recycler
        )
        adapter.setOnItemClickListener { adapter, view, position ->
            var selectItem = adapter.getData()[position] as SchoolItemData
            SchoolTypeInfoDetailActivity.show(
                    requireContext(),
                    selectItem.id,
                    SchoolViewTypeValue.getCNValue(viewType)
            )
        }
    }

    override fun initData() {
        getData()
    }

    // Raises page, fetches it, then re-registers a load-more listener that does the same increment
    // and fetch.
    private fun dealLoadMore() {
        page++
        getData()
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            page++
            getData()
        }, this.recycler)
    }

    private fun getData() {
        // The request sends schoolId, the numeric value of viewType and the current page; pageSize
        // is not sent.
        HttpUtil.getCollageCatDetail(
                schoolId,
                SchoolViewTypeValue.getValue(viewType),
                page
        ).subscribe(object : BaseObserver<BaseResult<BaseResult<List<SchoolItemData>>>>() {
            override fun onSuccess(t: BaseResult<BaseResult<List<SchoolItemData>>>?) {
                // The list sits two BaseResult levels deep. A null at any level leaves both the
                // adapter data and the load-more state unchanged.
                val data = t?.data?.data
                if (data != null) {
                    if (page == 1) {
                        pageSize = data.size
                        adapter.setNewData(data)
                    } else {
                        // Example: page 2 returning ten items calls loadMoreComplete and appends
                        // them after page 1's items. Page 3 returning none calls loadMoreEnd,
                        // which marks the list as finished.
                        if (data.isEmpty()) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                            adapter.addData(data)
                        }
                    }
                }
            }
        })
    }


    override fun getContentLayoutId(): Int {
        return R.layout.fragment_choose_school_detail_type
    }

    // Replacing the list here does not reset page, so a later load-more continues from the last
    // fetched page number.
    var partData: List<SchoolItemData>? = null
        set(value) {
            field = value
            adapter.setNewData(value)
        }
}

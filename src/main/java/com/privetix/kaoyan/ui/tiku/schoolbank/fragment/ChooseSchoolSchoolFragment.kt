/*
 * Shows a paged list of schools that can be reloaded by keyword search or by a type and area
 * chosen in a filter popup. Each user action sets the filter mode and state, resets page to 1 and
 * asks the presenter for data. The presenter answers through setAllList or setFilterList, which
 * fill the adapter. Scrolling to the end raises page and repeats the request of the current mode,
 * so the stored mode, type, area and page must be set before each request.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.privetix.factory.data.SchoolMajorListData
import com.privetix.factory.data.school.SchoolBaseData
import com.privetix.factory.presenter.tiku.ChooseSchoolFilterConstruct
import com.privetix.factory.presenter.tiku.ChooseSchoolFilterPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.tiku.schoolbank.adapter.ChooseSchoolCityAdapter
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.FilterSchoolPop

import kotlinx.android.synthetic.main.fragment_choose_school_school.*

class ChooseSchoolSchoolFragment : BaseFragment<ChooseSchoolFilterConstruct.Presenter>(),
    ChooseSchoolFilterConstruct.View {
    override fun getContentLayoutId(): Int {
        return R.layout.fragment_choose_school_school
    }

    val adapter by lazy {
        ChooseSchoolCityAdapter()
    }
    override fun initPresenter(): ChooseSchoolFilterConstruct.Presenter {
        return ChooseSchoolFilterPresenter(this)
    }

    override fun initWidget(root: View?) {
        super.initWidget(root)
        recycler_school.layoutManager = LinearLayoutManager(requireContext())
        recycler_school.adapter = adapter
        val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.lay_empty, null)
        adapter.emptyView = emptyView
        // Only the search action starts a query, but returning true consumes every editor action.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filterType = FILTER_KEYWORD
                page = 1
                mPresenter.getFilter(et_search.text.toString(),page)
            }
            true
        }

        ly_filter_pull.setOnClickListener {
            showFilterPop()
        }
        initFilterPop()
        dealLoadMore()
    }

    private fun dealLoadMore() {
        // Keyword mode re-reads the search field, so text edited after the search changes later
        // pages.
        adapter.setOnLoadMoreListener({
            page+=1
            if (FILTER_KEYWORD == filterType) {
                mPresenter.getFilter(et_search.text.toString(), page)
            } else {
                mPresenter.getFilter(filterTypeInt,filterCity, page)
            }
            // Load-more stays off until setFilterList turns it back on, so one scroll cannot ask
            // for the same page twice.
            adapter.setEnableLoadMore(false)
        },recycler_school)
    }

    // These hold the last popup choice so that load-more can repeat it.
    private var filterTypeInt = 0
    private var filterCity = ""

    override fun initData() {
        super.initData()
        mPresenter.getAllList()
    }

    var filterPop: FilterSchoolPop? = null
    private fun initFilterPop() {
        // The null check keeps a second popup from being built if this runs again.
        if (filterPop == null) {
            filterPop = FilterSchoolPop(requireContext(), object : FilterSchoolPop.OnFilterSchoolListener {
                // typeName is not used, and a new filter always starts again from page 1.
                override fun onSchoolType(type: Int, typeName: String,areaName:String) {
                    filterTypeInt = type
                    filterCity = areaName
                    filterType = FILTER_POP
                    page = 1
                    mPresenter.getFilter(type,areaName,page)
                }

                override fun onReset() {
                    filterTypeInt = 0
                    filterCity = ""
                    // Mode 0 means the unfiltered list, reloaded from page 1.
                    filterType = 0
                    page = 1
                    mPresenter.getAllList()
                }

                override fun onDismiss() {
                    tv_filter_txt.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_dark_dark))
                    iv_filter_arr.setImageResource(R.mipmap.choose_option_default)
                }

                override fun onShow() {
                    tv_filter_txt.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    iv_filter_arr.setImageResource(R.mipmap.choose_option_pressed)
                }
            })
        }
    }

    private fun showFilterPop() {
        filterPop?.showPop(ly_filter_pull)
    }

    override fun setAllList(data: List<SchoolBaseData>) {
        adapter.setNewData(data)
        // The full list also supplies the popup's area choices.
        filterPop?.setFilterCityData(data)
    }

    override fun setMajorData(data: SchoolMajorListData) {
    }

    override fun setSearchData(data: MutableList<SchoolMajorListData.DataBean>) {
    }

    private var pageSize = 0
    // Load-more is turned back on before the data is handled, so a later page's loadMoreEnd can
    // still mark the end.
    override fun setFilterList(data: MutableList<SchoolBaseData>, page: Int) {
        adapter.setEnableLoadMore(true)
        // Page 1 replaces the list, a later page is appended, and an empty later page ends
        // loading.
        if (page == 1) {
            pageSize = data.size
            adapter.setNewData(data)
        } else {
            if (data.size > 0) {
                adapter.loadMoreComplete()
                // the next page continues the last shown area, so its area header is hidden
                if (adapter.data[adapter.data.size-1].school.data[0].area == data[0].area) {
                    data[0].area = ""
                }
                adapter.addData(data)
            } else {
                adapter.loadMoreEnd()
            }
        }
    }

    // filterType is 0, FILTER_KEYWORD or FILTER_POP, and it picks which request load-more repeats.
    var page = 1
    val FILTER_KEYWORD = 1
    val FILTER_POP = 2
    var filterType = 0
}

/*
 * Lets the user pick a degree type, find a major either by drilling through a three-level category
 * tree or by keyword search, and then list the schools that offer that major, with paging and a
 * school-type/area filter popup. The presenter is asked for data, and results come back through
 * setMajorData, setSearchData, setAllList and setFilterList. The click listeners and the popup
 * callbacks all share the fields majorTypePid, chooseMajor, filterCity, filterTypeInt, page and
 * isSearchType. A school query is always sent with the current values of these fields. Any new
 * major or filter resets page to 1 before querying.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.privetix.factory.data.SchoolMajorListData
import com.privetix.factory.data.SchoolMajorType
import com.privetix.factory.data.school.SchoolBaseData
import com.privetix.factory.presenter.tiku.ChooseSchoolFilterConstruct
import com.privetix.factory.presenter.tiku.ChooseSchoolFilterPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.tiku.schoolbank.adapter.ChooseSchoolCityAdapter
import com.privetix.kaoyan.ui.tiku.schoolbank.adapter.ChooseSchoolMajorItemAdapter
import com.privetix.kaoyan.ui.tiku.schoolbank.adapter.ChooseSchoolMajorTypeAdapter
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.FilterSchoolPop
import kotlinx.android.synthetic.main.fragment_choose_school_major_old.*

/**
 *    desc   : 选择学校（搜专业）
 */
class ChooseSchoolMajorFragment : BaseFragment<ChooseSchoolFilterConstruct.Presenter>(),
    ChooseSchoolFilterConstruct.View {
    private val levelOneAdapter = ChooseSchoolMajorItemAdapter(0)
    private val levelTwoAdapter = ChooseSchoolMajorItemAdapter(1)
    private val levelThreeAdapter =
        ChooseSchoolMajorItemAdapter(1)
    private val majorTypeAdapter = ChooseSchoolMajorTypeAdapter()
    private val adapter = ChooseSchoolCityAdapter()
    private var majorData = SchoolMajorListData()
    // Matches the number given for the first entry in the degree-type list, so the first tree load
    // requested in initWidget belongs to that entry.
    private var majorTypePid = 738
    // One-based page of the school list; load-more increments it and every fresh query resets it
    // to 1.
    private var page = 1
    // An empty city and a type of 0 are the values onReset restores, meaning no filter is applied.
    private var filterCity = ""
    private var filterTypeInt = 0
    // Starts as an empty bean until a major is picked; its name is the key passed to every
    // majorFindSchool call.
    private var chooseMajor = SchoolMajorListData.DataBean()
    // When true, a level-one click picks a search result directly and a degree-type switch re-runs
    // the keyword search instead of reloading the tree.
    private var isSearchType = false
    private var pageSize = 0
    var filterPop: FilterSchoolPop? = null

    override fun initPresenter(): ChooseSchoolFilterConstruct.Presenter {
        return ChooseSchoolFilterPresenter(this)
    }

    override fun getContentLayoutId(): Int {
       return R.layout.fragment_choose_school_major_old
    }

    override fun initWidget(root: View) {
        super.initWidget(root)
        // Clears the chosen major and swaps the school-list panel (ly_statu2) back to the
        // major-picking panel (ly_statu1).
        iv_delete.setOnClickListener {
            chooseMajor = SchoolMajorListData.DataBean()
            ly_statu1.visibility = View.VISIBLE
            ly_statu2.visibility = View.GONE
            tv_major.text = chooseMajor.name
        }
        // Search is triggered from the keyboard's search action
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                mPresenter.searchMajor(et_search.text.toString(), majorTypePid)
            }
            // Returns true for every editor action, not only search, so the event is always
            // reported as handled.
            true
        }
        ly_filter_pull.setOnClickListener {
            showFilterPop()
        }
        initRecycle()
        initFilterPop()
        mPresenter.getMajorData(majorTypePid)
    }

    private fun initRecycle() {
        recycler_major_type.layoutManager = GridLayoutManager(requireContext(), 4)
        recycler_major_type.adapter = majorTypeAdapter
        majorTypeAdapter.setOnItemClickListener { _, _, position ->
            val type = majorTypeAdapter.data[position]
            // A click on the already-selected type does nothing; otherwise the new pid is stored
            // before reloading, so later school queries use it too.
            if (position != majorTypeAdapter.selectPosition) {
                majorTypeAdapter.selectPosition = position
                majorTypePid = type.pid
                if (isSearchType) {
                    mPresenter.searchMajor(et_search.text.toString(), majorTypePid)
                } else {
                    mPresenter.getMajorData(majorTypePid)
                }
            }
        }
        majorTypeAdapter.setNewData(
            mutableListOf(
                SchoolMajorType(
                    738,
                    "专业学位硕士"
                ),
                SchoolMajorType(
                    1,
                    "学术型硕士"
                ),
                SchoolMajorType(
                    1017,
                    "学术型博士"
                ),
                SchoolMajorType(
                    1752,
                    "专业学位博士"
                )
            )
        )
        recycler_level1.layoutManager = LinearLayoutManager(requireContext())
        recycler_level2.layoutManager = LinearLayoutManager(requireContext())
        recycler_level3.layoutManager = LinearLayoutManager(requireContext())
        recycler_school.layoutManager = LinearLayoutManager(requireContext())
        recycler_school.adapter = adapter
        // Inflated without a parent and shown by the school adapter when its list is empty.
        val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.lay_empty, null)
        adapter.emptyView = emptyView
        recycler_level1.adapter = levelOneAdapter
        recycler_level2.adapter = levelTwoAdapter
        recycler_level3.adapter = levelThreeAdapter
        levelOneAdapter.setOnItemClickListener { _, _, position ->
            val bean = levelOneAdapter.data[position]
            // Search results are shown flat in level one, so here a click chooses the major and
            // queries schools with the filters cleared.
            if (isSearchType) {
                chooseMajor = bean
                ly_statu1.visibility = View.GONE
                ly_statu2.visibility = View.VISIBLE
                tv_major.text = chooseMajor.name
                filterTypeInt = 0
                filterCity = ""
                page = 1
                mPresenter.majorFindSchool(bean.name, filterCity, filterTypeInt, page, majorTypePid)
            } else {
                val selectItem = levelOneAdapter.selectItem
                // Ids are compared as Int; re-clicking the selected category keeps the lower
                // levels, otherwise level two is refilled and level three cleared.
                if (selectItem != bean.id.toInt()) {
                    levelOneAdapter.selectItem = bean.id.toInt()
                    levelTwoAdapter.selectItem = 0
                    levelThreeAdapter.selectItem = 0
                    levelTwoAdapter.setNewData(bean.classX)
                    levelThreeAdapter.setNewData(arrayListOf())
                }
            }
        }
        levelTwoAdapter.setOnItemClickListener { _, _, position ->
            val bean = levelTwoAdapter.data[position]
            val selectItem = levelTwoAdapter.selectItem
            // Only a different level-two item refills level three and clears its selection.
            if (selectItem != bean.id.toInt()) {
                levelTwoAdapter.selectItem = bean.id.toInt()
                levelThreeAdapter.setNewData(bean.classX)
                levelThreeAdapter.selectItem = 0
            }
        }
        // Level three holds the leaf majors; picking one opens the school panel and starts a fresh
        // query with no filter.
        levelThreeAdapter.setOnItemClickListener { _, _, position ->
            val bean = levelThreeAdapter.data[position]
            levelThreeAdapter.selectItem = bean.id.toInt()
            chooseMajor = bean
            ly_statu1.visibility = View.GONE
            ly_statu2.visibility = View.VISIBLE
            tv_major.text = chooseMajor.name
            filterTypeInt = 0
            filterCity = ""
            page = 1
            mPresenter.majorFindSchool(bean.name, filterCity, filterTypeInt, page, majorTypePid)
        }
        adapter.setOnLoadMoreListener({
            page++
            mPresenter.majorFindSchool(
                chooseMajor.name,
                filterCity,
                filterTypeInt,
                page,
                majorTypePid
            )
            // Load-more stays off until setFilterList re-enables it, so scrolling cannot fire a
            // second page request while one is pending.
            adapter.setEnableLoadMore(false)
        }, recycler_school)
    }

    private fun initFilterPop() {
        // The popup is built once, and the full school list for its city data is requested only on
        // that first build.
        if (filterPop == null) {
            filterPop =
                FilterSchoolPop(requireContext(), object : FilterSchoolPop.OnFilterSchoolListener {
                    // Keeps the chosen type and area in fields, so load-more pages use the same
                    // filter.
                    override fun onSchoolType(type: Int, typeName: String, areaName: String) {
                        filterTypeInt = type
                        filterCity = areaName
                        page = 1
                        mPresenter.majorFindSchool(
                            chooseMajor.name,
                            filterCity,
                            filterTypeInt,
                            page,
                            majorTypePid
                        )
                    }

                    override fun onReset() {
                        filterTypeInt = 0
                        filterCity = ""
                        page = 1
                        mPresenter.majorFindSchool(
                            chooseMajor.name,
                            filterCity,
                            filterTypeInt,
                            page,
                            majorTypePid
                        )
                    }

                    // Restores the header's default colour and arrow when the popup closes; onShow
                    // applies the highlighted pair.
                    override fun onDismiss() {
                        tv_filter_txt.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.font_dark_dark
                            )
                        )
                        iv_filter_arr.setImageResource(R.mipmap.choose_option_default)
                    }

                    override fun onShow() {
                        tv_filter_txt.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorAccent
                            )
                        )
                        iv_filter_arr.setImageResource(R.mipmap.choose_option_pressed)
                    }
                })
            mPresenter.getAllList()
        }
    }

    private fun showFilterPop() {
        filterPop?.showPop(ly_filter_pull)
    }

    // The same list fills the school view and gives the popup its city options.
    override fun setAllList(data: List<SchoolBaseData>) {
        adapter.setNewData(data)
        filterPop?.setFilterCityData(data)
    }

    override fun setFilterList(data: List<SchoolBaseData>, page: Int) {
        // Turned back on for every response, undoing the disable done when a page is requested.
        adapter.setEnableLoadMore(true)
        // Page 1 replaces the list; later pages are appended, and an empty later page ends
        // load-more.
        if (page == 1) {
            pageSize = data.size
            adapter.setNewData(data)
        } else {
            if (data.size > 0) {
                adapter.loadMoreComplete()
                // Reads the first school of the last shown item, so it needs a non-empty list
                // whose last item has at least one school.
                val last = adapter.data[adapter.data.size - 1].school.data[0]
                // If the new page continues the same area, e.g. both "A", the first new item's
                // area is blanked so the area heading is not shown twice across the page boundary.
                if (last.area == data[0].area) {
                    data[0].area = ""
                }
                adapter.addData(data)
            } else {
                adapter.loadMoreEnd()
            }
        }
    }

    // Preselects the first category and its first child and shows that child's children; data and
    // the first category's classX must be non-empty or the index access throws.
    override fun setMajorData(data: SchoolMajorListData) {
        this.majorData = data
        levelOneAdapter.setNewData(majorData.data)
        levelOneAdapter.selectItem = majorData.data[0].id.toInt()
        levelTwoAdapter.setNewData(majorData.data[0].classX)
        levelTwoAdapter.selectItem = majorData.data[0].classX[0].id.toInt()
        levelThreeAdapter.setNewData(majorData.data[0].classX[0].classX)
    }

    // Switches into search mode: levels two and three are hidden and the matches are listed flat
    // in level one.
    override fun setSearchData(data: List<SchoolMajorListData.DataBean>) {
        isSearchType = true
        recycler_level2.visibility = View.GONE
        recycler_level3.visibility = View.GONE
        levelOneAdapter.setNewData(data)
    }
}

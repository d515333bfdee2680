/*
 * Hosts two search views in one layout and shows only one at a time: the major search view and the
 * school search view, chosen by isSearchSchool and then switched by user actions. Callbacks from
 * the views update two lazily created parameter objects and ask the presenter for data. The
 * presenter answers through the show* overrides, which push results back into the views. Picking a
 * major moves to the school view and searches schools for that major, and resetting moves back.
 * initWidget has to assign the lateinit views before initData or any result arrives.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.fragment

import android.view.View
import com.privetix.factory.data.SchoolMajorListData
import com.privetix.factory.data.school.SchoolBaseData
import com.privetix.factory.data.school.SchoolBean
import com.privetix.factory.presenter.search.SchoolSearchParam
import com.privetix.factory.presenter.search.SearchMajorParam
import com.privetix.factory.presenter.tiku.ChooseSchoolFilterConstruct
import com.privetix.factory.presenter.tiku.ChooseSchoolFilterPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseFragment
import com.privetix.kaoyan.ui.tiku.schoolbank.SearchSchoolActivity
import com.privetix.kaoyan.ui.tiku.schoolbank.TargetSchoolDetailActivity
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SearchMajorView
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SearchMajorViewListener
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SearchSchoolView
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SearchSchoolViewListener

/**
 * 用于展示搜索学校界面
 */
class SearchSchoolFragment(var pageFrom: Int, var isSearchSchool: Boolean) : BaseFragment<ChooseSchoolFilterConstruct.Presenter>(), ChooseSchoolFilterConstruct.View {
    /** 初始化高校搜索参数 */
    private val searchParam : SchoolSearchParam by lazy { SchoolSearchParam() }
    /** 初始化专业搜索参数 */
    private val searchMajorParam: SearchMajorParam by lazy { SearchMajorParam() }

    /** 搜索专业view */
    private lateinit var searchMajorView: SearchMajorView;
    /** 搜索学校view */
    private lateinit var searchSchoolView: SearchSchoolView

    /**
     * The presenter gets this fragment as its view, so its results come back through the show*
     * methods below.
     */
    override fun initPresenter(): ChooseSchoolFilterConstruct.Presenter {
        return ChooseSchoolFilterPresenter(this)
    }

    /**
     * 初始化控件
     */
    override fun initWidget(root: View?) {
        super.initWidget(root)
        // Both views are looked up from root, so they are only assigned when a root exists.
        if (root == null) return
        // 初始化专业搜索view
        initMajorUI(root)
        // 初始化学校搜索view
        initSchoolUI(root)
        // The two views are mutually exclusive: when isSearchSchool is true the school view shows
        // and the major view is hidden, and the reverse when it is false.
        searchMajorView.visibility = if (isSearchSchool) View.GONE else View.VISIBLE
        searchSchoolView.visibility = if (isSearchSchool) View.VISIBLE else View.GONE
    }

    /**
     * 初始化网络获取数据
     */
    override fun initData() {
        super.initData()
        // Both page counters restart at 1 whenever data is initialised.
        searchParam.page = 1
        searchMajorParam.page = 1
        // 跳转至搜索学校界面，还是搜索专业界面
        if (isSearchSchool) {
            // Otherwise it loads major data for a fixed id, the same presenter call that
            // fixedMajor makes with the id it is given.
            mPresenter.getDefaultSchoolList(searchParam)
        } else mPresenter.getMajorData(738)
    }

    /**
     * 初始化搜索专业界面
     */
    private fun initMajorUI(root: View) {
        searchMajorView = root.findViewById(R.id.searchMajorView)
        searchMajorView.majorListener = (object : SearchMajorViewListener {
            /** 搜索专业 */
            override fun searchMajor(key: String, page: Int) {
                // The key and page go straight to the presenter and searchMajorParam is left
                // unchanged; results arrive in showMajorSearchResult.
                mPresenter.searchMajor(key, page)
            }

            /** 固定搜索专业 */
            override fun fixedMajor(majorPid: Int) {
                mPresenter.getMajorData(majorPid)
            }

            /**
             * 选中某一专业
             */
            override fun selectMajor(data: SchoolMajorListData.DataBean) {
                // 显示学校搜索界面
                showSchoolSearchUI(data)
                // Only page, pid and name are replaced here. area, type and charact_type keep
                // their values from the last searchSchoolByMajor call, so filters carry over from
                // one major to the next.
                searchMajorParam.page = 1
                searchMajorParam.pid = data.pid
                searchMajorParam.name = data.name
                mPresenter.searchSchoolByMajorId(searchMajorParam)
            }

        })
    }

    /**
     * 初始化搜索学校界面
     */
    private fun initSchoolUI(root: View) {
        searchSchoolView = root.findViewById(R.id.searchSchoolView)
        searchSchoolView.mListener = (object: SearchSchoolViewListener{
            /**
             * 固定搜索，区域、分类、层次
             */
            override fun fixedSearch(area: String, belong: String, level: String, page: Int) {
                // A filter change restarts at page 1 and ignores the page argument. Any key set by
                // fuzzySearch stays in searchParam, so keyword and filters combine.
                searchParam.page = 1
                searchParam.area = area
                searchParam.type = belong
                searchParam.charact_type = level
                mPresenter.getDefaultSchoolList(searchParam)
            }

            /**
             * 选择某一专业搜索高校
             */
            override fun searchSchoolByMajor(area: String, belong: String, level: String, page: Int) {
                // Unlike fixedSearch, this uses the page passed in by the view. The pid and name
                // stored by selectMajor are kept.
                searchMajorParam.area = area
                searchMajorParam.type = belong
                searchMajorParam.charact_type = level
                searchMajorParam.page = page
                mPresenter.searchSchoolByMajorId(searchMajorParam)
            }

            /**
             * 模糊搜索
             */
            override fun fuzzySearch(key: String, page: Int) {
                // A new keyword restarts paging but keeps the area, type and charact_type filters.
                searchParam.key = key
                searchParam.page = 1
                mPresenter.getDefaultSchoolList(searchParam)
            }

            override fun itemOnClick(data: SchoolBean) {
                // tip: 跳转至目标学校详情界面
                data.id?.let {
                    TargetSchoolDetailActivity.show(
                        requireContext(),
                        it.toInt()
                    )
                }
            }

            /**
             * 加载更多数据
             */
            override fun loadMoreData(page: Int) {
                // Only the page changes, so the next page is fetched with the same key and
                // filters.
                searchParam.page = page
                mPresenter.getDefaultSchoolList(searchParam)
            }

            /**
             *  重置专业信息(修改再次回到专业选择界面)
             */
            override fun onResetMajor() {
                // This only swaps visibility. searchMajorParam keeps its last major until
                // selectMajor runs again.
                searchMajorView.visibility = View.VISIBLE
                searchSchoolView.visibility = View.GONE
            }

        })
    }

    /**
     * 显示学校搜索界面
     */
    private fun showSchoolSearchUI(data: SchoolMajorListData.DataBean) {
        // 隐藏专业搜索界面
        searchMajorView.visibility = View.GONE
        // 显示学校搜索界面
        searchSchoolView.visibility = View.VISIBLE
        searchSchoolView.hideSearchLayout()
        searchSchoolView.showMajorLayout(data)
    }

    /**
     * 显示网络搜索结果
     */
    override fun showSearchSchoolResult(data: SchoolBaseData) {
        // The first page is built as prefix rows followed by the search results. The prefix rows
        // are the user's choice, the collected schools, and a header row when either exists or
        // pageFrom is the skip-setting flag.
        val resultList = mutableListOf<SchoolBean>()
        data.user_choice?.let {
            // 意向学校
            it.viewType = 2
            resultList.add(it)
        }
        data.collect?.let {
            // 收藏学校
            for (bean in it) {
                bean.viewType = 4
                resultList.add(bean)
            }
        }
        // 插入布局样式
        if (resultList.size > 0 || pageFrom == SearchSchoolActivity.PAGE_FLAG_SKIP_SETTING) resultList.add(SchoolBean("热门推荐", 3))
        // 搜索结果
        val school = data.school
        // A totalPage of 0 clears the list with null and stops further loading.
        if (school.totalPage == 0) {
            searchSchoolView.setData(null)
            searchSchoolView.loadMoreEnd()
        } else {
            // For example, currentPage "1" with totalPage 3 shows the prefix rows plus the results
            // and allows more loading. currentPage "3" passes only school.data and ends loading.
            if (school.currentPage.toInt() == 1) {
                // 首页插入用户收藏、意向信息
                resultList.addAll(school.data)
                searchSchoolView.setData(resultList)
                if (school.currentPage.toInt() == school.totalPage) searchSchoolView.loadMoreEnd()
                else searchSchoolView.loadMoreComplete()
            }
            // 其他
            else {
                searchSchoolView.setData(school.data)
                if (school.currentPage.toInt() == school.totalPage) searchSchoolView.loadMoreEnd()
                else searchSchoolView.loadMoreComplete()
            }
        }
    }

    /**
     * A plain list goes to the school view with no prefix rows and no change to the load-more
     * state.
     */
    override fun showSchoolResult(data: List<SchoolBean>) {
        searchSchoolView.setData(data)
    }

    override fun showMajorDefaultResult(data: SchoolMajorListData) {
        searchMajorView.setDefaultData(data)
    }

    override fun showMajorSearchResult(data: List<SchoolMajorListData.DataBean>) {
        searchMajorView.showFuzzySearchResult(data)
    }

    override fun getContentLayoutId(): Int {
        // This layout must contain the searchMajorView and searchSchoolView ids looked up in
        // initWidget.
        return R.layout.fragment_choose_school_major
    }

}

/*
 * Runs one screen in two modes, picking a major or picking a school for an already chosen major,
 * and returns the pick to the caller through setResult under INTENT_MAJOR or INTENT_SCHOOL.
 * initBefore decides the mode from the intent, initWidget shows the matching search view, and
 * initData loads the default major list only in major mode. Actions in the two views call the
 * presenter, whose results come back through the show* view callbacks. searchMajorParam is shared
 * state: showSchoolSearchUI sets its pid and name, and later filter changes add area, type, level
 * and page before each school search.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank

import android.app.Activity
import android.content.Intent
import android.view.View
import com.privetix.factory.data.SchoolMajorListData
import com.privetix.factory.data.school.SchoolBaseData
import com.privetix.factory.data.school.SchoolBean
import com.privetix.factory.presenter.search.SearchMajorParam
import com.privetix.factory.presenter.tiku.ChooseSchoolFilterConstruct
import com.privetix.factory.presenter.tiku.ChooseSchoolFilterPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SearchMajorView
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SearchMajorViewListener
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SearchSchoolView
import com.privetix.kaoyan.ui.tiku.schoolbank.view.SearchSchoolViewListener

/**
 * 专业选择/院校选择
 */
class ChooseSchoolActivity : BaseActivity<ChooseSchoolFilterConstruct.Presenter>(),
    ChooseSchoolFilterConstruct.View {

    //是否是专业
    private var isSelectMajor = false
    private lateinit var searchMajorView: SearchMajorView
    private lateinit var searchSchoolView: SearchSchoolView
    /**
     * A major handed in by the caller; a non-null value means school mode.
     */
    private var selectMajor: SchoolMajorListData.DataBean? = null
    /**
     * Created once and then changed in place, so filters from earlier searches carry into later
     * ones.
     */
    private val searchMajorParam: SearchMajorParam by lazy {
        SearchMajorParam()
    }

    override fun initBefore() {
        super.initBefore()
        // Mode rule: a major extra means choose a school for that major; a missing extra or a
        // missing intent means choose a major.
        intent?.let {
            selectMajor =
                it.getSerializableExtra(INTENT_MAJOR) as SchoolMajorListData.DataBean?
            selectMajor?.run {
                isSelectMajor = false
            } ?: let {
                isSelectMajor = true
            }
        } ?: let {
            isSelectMajor = true
        }
    }

    override fun initPresenter(): ChooseSchoolFilterConstruct.Presenter =
        ChooseSchoolFilterPresenter(this)

    override fun getContentLayoutId(): Int =
        R.layout.activity_choose_school

    override fun initWidget() {
        super.initWidget()
        initMajorUI()
        initSchoolUI()
        //根据主界面传来的弹窗类型显示相应ui
        if (isSelectMajor) {
            searchMajorView.visibility = View.VISIBLE
            searchSchoolView.visibility = View.GONE
            tv_title.text = "选择专业"
        } else {
            //需要判断是否已经有选中的了专业，有则展示添加部分搜索ui
            searchMajorView.visibility = View.GONE
            searchSchoolView.visibility = View.VISIBLE
            tv_title.text = "选择院校"
            // Seeds pid and name into searchMajorParam before the first search, so that search
            // uses the passed major.
            selectMajor?.run {
                showSchoolSearchUI(this)
                mPresenter.searchSchoolByMajorId(searchMajorParam)
            }
        }
    }

    override fun initData() {
        super.initData()
        if (isSelectMajor) {
            // Loads the default major list for a fixed parent id, only in major mode; school mode
            // is fed instead by the searchSchoolByMajorId call in initWidget.
            mPresenter.getMajorData(738)
        }
    }

    /**
     * 专业选择ui初始化
     */
    private fun initMajorUI() {
        searchMajorView = findViewById(R.id.searchMajorView)
        searchMajorView.majorListener = (object : SearchMajorViewListener {
            override fun fixedMajor(majorPid: Int) {
                mPresenter.getMajorData(majorPid)
            }

            override fun searchMajor(majorName: String, page: Int) {
                mPresenter.searchMajor(majorName, page)
            }

            // Hands the chosen major back and closes; INTENT_MAJOR is also the key initBefore
            // reads to enter school mode.
            override fun selectMajor(data: SchoolMajorListData.DataBean) {
                val intent = Intent()
                intent.putExtra(INTENT_MAJOR,data)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        })
    }

    /**
     * 学校选择ui初始化
     */
    private fun initSchoolUI() {
        searchSchoolView = findViewById(R.id.searchSchoolView)
        searchSchoolView.mListener = (object : SearchSchoolViewListener {
            override fun itemOnClick(schoolBean: SchoolBean) {
                //选中点击
                val intent = Intent()
                // The caller reads the school back under INTENT_SCHOOL.
                intent.putExtra(INTENT_SCHOOL,schoolBean)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }

            override fun fixedSearch(area: String, belong: String, level: String, type: Int) {
            }

            override fun fuzzySearch(key: String, page: Int) {
            }

            override fun searchSchoolByMajor(
                area: String,
                belong: String,
                level: String,
                page: Int
            ) {
                // Filters are written into the shared param, which keeps the pid and name from
                // showSchoolSearchUI, before searching.
                searchMajorParam.area = area
                searchMajorParam.type = belong
                searchMajorParam.charact_type = level
                searchMajorParam.page = page
                mPresenter.searchSchoolByMajorId(searchMajorParam)
            }

            // Resetting the major closes the screen without setting a result.
            override fun onResetMajor() {
                //关闭页面
                finish()
            }

            override fun loadMoreData(currentPage: Int) {
            }
        })
    }

    /**
     * Switches to school mode for the given major: records it, seeds the param, hides the search
     * bar and shows the chosen major instead.
     */
    private fun showSchoolSearchUI(majorBean: SchoolMajorListData.DataBean) {
        selectMajor = majorBean
        searchMajorParam.pid = majorBean.pid
        searchMajorParam.name = majorBean.name
        searchMajorView.visibility = View.GONE
        searchSchoolView.visibility = View.VISIBLE
        searchSchoolView.hideSearchLayout()
        searchSchoolView.showMajorLayout(majorBean)
    }

    override fun showSearchSchoolResult(data: SchoolBaseData) {
        searchSchoolView.setData(data.school.data)
        // currentPage arrives as a string and is parsed to compare with totalPage; for example,
        // "3" against 3 ends load-more so no further page is requested.
        if (Integer.parseInt(data.school.currentPage)
            == data.school.totalPage
        ) {
            searchSchoolView.loadMoreEnd()
        }
    }

    override fun showSchoolResult(data: MutableList<SchoolBean>) {
        searchSchoolView.setData(data)
    }

    override fun showMajorDefaultResult(data: SchoolMajorListData) {
        searchMajorView.setDefaultData(data)
    }

    override fun showMajorSearchResult(data: MutableList<SchoolMajorListData.DataBean>) {
        searchMajorView.showFuzzySearchResult(data)
    }

    companion object {
        const val INTENT_MAJOR = "major"
        const val INTENT_SCHOOL = "school"
    }
}

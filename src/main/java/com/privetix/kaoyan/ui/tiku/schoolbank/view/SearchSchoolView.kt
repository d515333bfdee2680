/*
 * Hosts a school search panel made of a text box, a filter bar and a paged school list, and turns
 * user input into calls on a SearchSchoolViewListener rather than loading data itself. Typing or
 * the keyboard search action asks for a fuzzy search. Filter picks ask for a fixed search, or for
 * a search by major once a major is shown, and scrolling to the list end asks for the next page.
 * The field page is shared by all of these: new queries reset it to 1, load-more increments it,
 * and setData reads it to decide whether results replace or extend the list, so the host should
 * call setData only for the latest requested page.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privetix.factory.data.SchoolMajorListData
import com.privetix.factory.data.school.SchoolBean
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.tiku.schoolbank.adapter.SchoolListAdapter
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.SchoolFilterListener

/**
 * 学校查询View
 *
 */
class SearchSchoolView : RelativeLayout {

    companion object {
        // 模糊查询
        const val SEARCH_FUZZY = 0
        // 固定查询
        const val SEARCH_FIXED = 1
        // 专业查学校查询
        const val SEARCH_MAJOR = 2
    }

    /**
     * 0:模糊查询 1：固定查询
     */
    private var searchType = -1

    private lateinit var filterView: SchoolFilterView
    private lateinit var etSearch: EditText
    private lateinit var rvSearch: RecyclerView
    private var schoolSearchLayout: LinearLayout? = null
    private lateinit var majorLayout: LinearLayout
    private lateinit var majorNameTv: TextView
    private lateinit var majorDelete: ImageView

    var mListener: SearchSchoolViewListener? = null

    private val adapter: SchoolListAdapter by lazy { SchoolListAdapter() }
    /**
     * 1-based page of the current query; setData reads it to choose between replacing and
     * appending.
     */
    private var page = 1
    // 省份
    private var search_aera = ""
    /**
     * These filter values are passed as they are to fixedSearch and searchSchoolByMajor; belong
     * and level hold the picked index as a string, and an empty string means that filter is not
     * set.
     */
    private var search_belong = ""
    private var search_level = ""

    // 是否是专业模式查询
    private var isMajorSearch: Boolean = false

    /**
     * Each of the three constructors runs the same setup, so any change must be made in all three.
     * mFilterSchoolListener is declared further down, but as a property initializer it is already
     * set when this body runs.
     */
    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_search_school, this)
        filterView = view.findViewById(R.id.filterView)
        etSearch = view.findViewById(R.id.et_search)
        rvSearch = view.findViewById(R.id.recycler_school)
        schoolSearchLayout = view.findViewById(R.id.school_search_layout)
        majorLayout = view.findViewById(R.id.majorLayout)
        majorNameTv = view.findViewById(R.id.tv_major_name)
        majorDelete = view.findViewById(R.id.iv_major_delete)
        filterView.mSchoolFilterListener = mFilterSchoolListener

        // Every editor action is consumed by returning true, but only IME_ACTION_SEARCH starts a
        // new fuzzy search from page 1.
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                mListener?.fuzzySearch(etSearch.text.toString(), page)
            }
            true
        }

        // Each edit, including clearing the box, fires a fuzzy search at page 1, so the listener
        // gets one request per keystroke.
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                page = 1
                mListener?.fuzzySearch(etSearch.text.toString(), page)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        initView()
        initSearchResult()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_search_school, this)
        filterView = view.findViewById(R.id.filterView)
        etSearch = view.findViewById(R.id.et_search)
        rvSearch = view.findViewById(R.id.recycler_school)
        schoolSearchLayout = view.findViewById(R.id.school_search_layout)
        majorLayout = view.findViewById(R.id.majorLayout)
        majorNameTv = view.findViewById(R.id.tv_major_name)
        majorDelete = view.findViewById(R.id.iv_major_delete)
        filterView.mSchoolFilterListener = mFilterSchoolListener

        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                mListener?.fuzzySearch(etSearch.text.toString(), page)
            }
            true
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                page = 1
                mListener?.fuzzySearch(etSearch.text.toString(), page)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        initView()
        initSearchResult()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_search_school, this)
        filterView = view.findViewById(R.id.filterView)
        etSearch = view.findViewById(R.id.et_search)
        rvSearch = view.findViewById(R.id.recycler_school)
        schoolSearchLayout = view.findViewById(R.id.school_search_layout)
        majorLayout = view.findViewById(R.id.majorLayout)
        majorNameTv = view.findViewById(R.id.tv_major_name)
        majorDelete = view.findViewById(R.id.iv_major_delete)
        filterView.mSchoolFilterListener = mFilterSchoolListener

        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                mListener?.fuzzySearch(etSearch.text.toString(), page)
            }
            true
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                page = 1
                mListener?.fuzzySearch(etSearch.text.toString(), page)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        initView()
        initSearchResult()
    }

    private fun initView() {
        // The major row stays hidden until showMajorLayout is called.
        majorLayout.visibility = View.GONE
    }

    /**
     * 隐藏查询条件
     */
    fun hideSearchLayout() {
        schoolSearchLayout?.visibility = View.GONE
    }

    /**
     * 显示专业
     */
    fun showMajorLayout(data: SchoolMajorListData.DataBean) {
        majorLayout.visibility = View.VISIBLE
        majorNameTv.text = data.name

        // The delete icon only notifies the listener; it does not hide the major row or clear
        // isMajorSearch here.
        majorDelete.setOnClickListener {
            mListener?.onResetMajor()
        }

        // From here on, filter picks and load-more call searchSchoolByMajor instead of
        // fixedSearch.
        isMajorSearch = true
    }

    private val mFilterSchoolListener = object : SchoolFilterListener {
        // The searchType parameter shadows the field and tells which filter changed. 1 stores the
        // picked text as area, while 2 and 3 store the index as a string with index 0 mapped to
        // empty, so index 3 gives "3" and index 0 gives "". Other values change no filter but
        // still rerun the search. Any pick restarts at page 1 with all three stored filters.
        override fun onSchoolType(searchType: Int, index: Int, select: String) {
            page = 1
            when (searchType) {
                1 -> {
                    search_aera = select
                }
                2 -> {
                    search_belong = if (index != 0) index.toString() else ""
                }
                3 -> {
                    search_level = if (index != 0) index.toString() else ""
                }
            }

            if (isMajorSearch) {
                mListener?.searchSchoolByMajor(search_aera, search_belong, search_level, page)
            } else {
                mListener?.fixedSearch(search_aera, search_belong, search_level, page)
            }
        }
    }

    private fun initSearchResult() {
        rvSearch.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvSearch.adapter = adapter

        // Inflated without a parent; the adapter shows it when the list has no items.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.lay_empty, null)

        adapter.setEmptyView(emptyView)

        // Each trigger advances page before requesting it, so after page 1 has loaded the first
        // trigger asks for page 2. A major search takes priority over searchType.
        adapter.setOnLoadMoreListener({
            page += 1

            if (isMajorSearch) {
                mListener?.searchSchoolByMajor(search_aera, search_belong, search_level, page)
            } else {
                when (searchType) {
                    SEARCH_FUZZY -> {
                        mListener?.fuzzySearch(etSearch.text.toString(), page)
                    }
                    SEARCH_FIXED -> {
                        mListener?.fixedSearch(search_aera, search_belong, search_level, page)
                    }
                    SEARCH_MAJOR -> {
                        mListener?.searchSchoolByMajor(search_aera, search_belong, search_level, page)
                    }
                    else -> {
                        mListener?.loadMoreData(page)
                    }
                }
            }
        }, rvSearch)

        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position) as SchoolBean
            mListener?.itemOnClick(data)
        }
    }

    /**
     * 设置数据
     */
    fun setData(data: List<SchoolBean>?) {
        // Page 1 replaces the list contents; later pages append, and a null later page is ignored.
        if (page == 1) {
            adapter.setNewData(data as MutableList<MultiItemEntity>?)
        } else {
            if (data != null) {
                adapter.addData(data)
            }
        }
        // A null or empty result ends loading, so page 3 returning no schools stops further
        // load-more; otherwise load-more is re-armed for the next page.
        if (data == null || data.size == 0) {
            loadMoreEnd()
        } else {
            loadMoreComplete()
        }
    }

    /**
     * Public so the host can end paging directly; passes true to the adapter's loadMoreEnd.
     */
    fun loadMoreEnd() {
        adapter.loadMoreEnd(true)
    }

    /**
     * Public counterpart that lets the next scroll to the end trigger load-more again.
     */
    fun loadMoreComplete() {
        adapter.loadMoreComplete()
    }
}

/*
 * Shows a three-level major picker with a row of degree-type filters and a search box, and passes
 * user choices to majorListener instead of loading data itself. The host fills the lists with
 * setDefaultData for the browsing tree or with showFuzzySearchResult for a flat result list. The
 * isFuzzySearch flag set by these calls decides how type clicks and level-one clicks behave.
 * majorTypePid carries the current type into every search, fixedMajor call and picked item.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privetix.factory.data.SchoolMajorListData
import com.privetix.factory.data.SchoolMajorType
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.tiku.schoolbank.adapter.ChooseSchoolMajorItemAdapter
import com.privetix.kaoyan.ui.tiku.schoolbank.adapter.ChooseSchoolMajorTypeAdapter

class SearchMajorView : RelativeLayout {
    var majorListener: SearchMajorViewListener? = null
    private val levelOneAdapter = ChooseSchoolMajorItemAdapter(0)
    private val levelTwoAdapter = ChooseSchoolMajorItemAdapter(1)
    private val levelThreeAdapter = ChooseSchoolMajorItemAdapter(1)
    private val majorTypeAdapter = ChooseSchoolMajorTypeAdapter()
    /**
     * Starts at 738, the pid of the first entry in the type list built in initRecycle, so it
     * matches that type until the user clicks another one.
     */
    private var majorTypePid = 738
    private var page = 1
    private var isFuzzySearch = false


    /**
     * Each constructor inflates the layout before calling initView and initRecycle, because both
     * look up child views by id and would find none earlier.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_major, this)
        initView()
        initRecycle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_major, this)
        initView()
        initRecycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_search_major, this)
        initView()
        initRecycle()
    }

    private fun initView() {
        // Every editor action is consumed by returning true, but only the search action resets
        // page and asks the listener to search with the current text and type pid.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { view, i, event ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                page = 1
                majorListener?.searchMajor(findViewById<EditText>(R.id.et_search).text.toString(),majorTypePid)
            }
            true
        }
    }

    private fun initRecycle() {
        findViewById<RecyclerView>(R.id.recycler_major_type).layoutManager =
            GridLayoutManager(getContext(), 4)
        findViewById<RecyclerView>(R.id.recycler_major_type).adapter = majorTypeAdapter
        // Clicking the type that is already selected does nothing. A new type reruns the current
        // text search in search mode, and otherwise asks for the fixed tree of that type.
        majorTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val majorType = adapter.data[position] as SchoolMajorType
            if (position != majorTypeAdapter.selectPosition) {
                majorTypeAdapter.selectPosition = position
                majorTypePid = majorType.pid
                if (isFuzzySearch){
                    majorListener?.searchMajor(findViewById<EditText>(R.id.et_search).text.toString(),majorTypePid)
                }else{
                    majorListener?.fixedMajor(majorTypePid)
                }
            }
        }
        majorTypeAdapter.setNewData(mutableListOf(SchoolMajorType(738, "专业学位硕士"), SchoolMajorType(1, "学术型硕士"),SchoolMajorType(1017, "学术型博士"),
            SchoolMajorType(1752, "专业学位博士")
        ))

        findViewById<RecyclerView>(R.id.recycler_level1).layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(R.id.recycler_level2).layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(R.id.recycler_level3).layoutManager = LinearLayoutManager(getContext())
        findViewById<RecyclerView>(R.id.recycler_level1).adapter = levelOneAdapter
        findViewById<RecyclerView>(R.id.recycler_level2).adapter = levelTwoAdapter
        findViewById<RecyclerView>(R.id.recycler_level3).adapter = levelThreeAdapter

        levelOneAdapter.setOnItemClickListener { adapter, view, position ->
            val majorBean = adapter.data[position] as SchoolMajorListData.DataBean
            if (isFuzzySearch){
                majorListener?.selectMajor(majorBean)
            }else{
                // Selection is tracked by item id, not by position. Picking a new level-one item
                // shows its children in level two, empties level three and writes 0 to both lower
                // selections.
                if (levelOneAdapter.selectItem != majorBean.id.toInt()) {
                    levelOneAdapter.selectItem = majorBean.id.toInt()
                    levelTwoAdapter.selectItem = 0
                    levelThreeAdapter.selectItem = 0
                    levelTwoAdapter.setNewData(majorBean.classX)
                    levelThreeAdapter.setNewData(ArrayList())
                }
            }

        }

        levelTwoAdapter.setOnItemClickListener { adapter, view, position ->
            val majorBean = adapter.data[position] as SchoolMajorListData.DataBean
            // Choosing a new level-two item loads its children into level three and resets the
            // level-three selection to 0. Choosing the same item again leaves level three
            // unchanged.
            if (levelTwoAdapter.selectItem != majorBean.id.toInt()) {
                levelTwoAdapter.selectItem = majorBean.id.toInt()
                levelThreeAdapter.setNewData(majorBean.classX)
                levelThreeAdapter.selectItem = 0
            }
        }

        levelThreeAdapter.setOnItemClickListener { adapter, view, position ->
            val majorBean = adapter.data[position] as SchoolMajorListData.DataBean
            levelThreeAdapter.selectItem = majorBean.id.toInt()
            page = 1
            // The bean's pid is overwritten with the current type pid as a string, so the listener
            // receives the type together with the chosen major.
            majorBean.pid = majorTypePid.toString()
            majorListener?.selectMajor(majorBean)
        }

    }

    /**
     * Needs at least one level-one item that has at least one child, because it reads index 0 at
     * both levels and would throw on an empty list. It pre-selects the first level-one and
     * level-two items and shows that level-two item's children.
     */
    fun setDefaultData(majorData: SchoolMajorListData) {
        isFuzzySearch = false
        findViewById<RecyclerView>(R.id.recycler_level2).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler_level3).visibility = View.VISIBLE
        levelOneAdapter.setNewData(majorData.data)
        levelOneAdapter.selectItem = majorData.data[0].id.toInt()
        levelTwoAdapter.setNewData(majorData.data[0].classX)
        levelTwoAdapter.selectItem = majorData.data[0].classX[0].id.toInt()
        levelThreeAdapter.setNewData(majorData.data[0].classX[0].classX)
    }

    fun showFuzzySearchResult(data:List<SchoolMajorListData.DataBean>){
        // Only setDefaultData sets this back to false, so until then level-one clicks and type clicks
        // stay in search mode.
        isFuzzySearch = true
        // Search results are flat, so levels two and three are hidden and a level-one click
        // reports the item directly.
        findViewById<RecyclerView>(R.id.recycler_level2).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler_level3).visibility = View.GONE
        levelOneAdapter.setNewData(data)
    }
}

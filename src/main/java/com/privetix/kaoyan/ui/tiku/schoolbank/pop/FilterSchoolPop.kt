/*
 * Drop-down filter anchored under a view, showing options in a three-column grid. Tapping an
 * option marks it selected, reports the filter kind, index and text to a SchoolFilterListener, and
 * closes the pop. Options come either from setShowType, which takes a caller's list for a kind, or
 * from setFilterCityData, which builds an area list led by 全部. A secondary constructor adapts the
 * older OnFilterSchoolListener to the same click path, and show and dismiss events are forwarded
 * to the listener.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.pop

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.privetix.factory.data.school.SchoolBaseData
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.tiku.schoolbank.adapter.ChooseSchoolFilterTypeAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.PartShadowPopupView

class FilterSchoolPop(context: Context, var mOnFilterSchoolListener: SchoolFilterListener) :
    PartShadowPopupView(context) {
    companion object {
        const val SEARCH_AREA = 1
        const val SEARCH_BELONG = 2
        const val SEARCH_LEVEL = 3
    }

    /**
     * Current filter kind, one of the SEARCH_ constants. It is -1 until data is set, so the first
     * setShowType always loads its list.
     */
    private var searchType: Int = -1
    private var filterIndex = 0
    private var filterContent = ""
    var show: BasePopupView? = null
    private val filterAdapter: ChooseSchoolFilterTypeAdapter by lazy { ChooseSchoolFilterTypeAdapter() }

    /**
     * The older pickers' listener: a school type and an area at once, or the filter reset.
     */
    interface OnFilterSchoolListener {
        fun onSchoolType(type: Int, typeName: String, areaName: String)

        fun onReset()

        fun onDismiss()

        fun onShow()
    }

    /**
     * The older pickers' pop: 全部 and the areas of setFilterCityData; 全部 resets the filter, an area filters every
     * school type (0) by it.
     */
    constructor(context: Context, listener: OnFilterSchoolListener) : this(context, object : SchoolFilterListener {
        override fun onSchoolType(searchType: Int, index: Int, select: String) {
            // Only the index decides here. Row 0 (全部) resets; any other row is passed on as an
            // area name with type 0 and an empty type name, whatever searchType is.
            if (index == 0) listener.onReset() else listener.onSchoolType(0, "", select)
        }

        override fun onDismiss() = listener.onDismiss()

        override fun onShow() = listener.onShow()
    })

    /**
     * The areas of the given lists, after 全部.
     */
    fun setFilterCityData(data: List<SchoolBaseData>) {
        searchType = SEARCH_AREA
        // Null and empty areas are dropped and repeats are kept once, in first-seen order. For
        // example, areas 北京, null, "", 北京, 上海 give 全部, 北京, 上海.
        filterAdapter.setNewData(listOf("全部") + data.mapNotNull { it.area }.filter { it.isNotEmpty() }.distinct())
    }

    override fun initPopupContent() {
        super.initPopupContent()
        initRecycler()
    }

    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.recycler_type).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.recycler_type).adapter = filterAdapter
        filterAdapter.setOnItemChildClickListener { adapter, view, position ->
            filterAdapter.setSelect(position)
            filterIndex = position
            filterContent = filterAdapter.getItem(position)!!
            mOnFilterSchoolListener?.onSchoolType(searchType, filterIndex, filterContent)
            dismiss()
        }
    }

    fun setShowType(showType: Int, data: List<String>) {
        // Data is replaced only when the kind changes. A call with the current kind keeps the old
        // list and selection and ignores data.
        if (showType != searchType) {
            filterIndex = -1
            filterContent = ""
            this.searchType = showType
            filterAdapter.setNewData(data)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        mOnFilterSchoolListener.onDismiss()
    }

    override fun onShow() {
        super.onShow()
        mOnFilterSchoolListener.onShow()
    }


    override fun getMaxHeight(): Int {
        return SizeUtils.dp2px(350f)
    }

    /**
     * 展示在view下面
     */
    fun showPop(view: View) {
        // The anchor view is used only when the pop is first built; later calls ignore view and
        // re-show the stored instance.
        if (show != null) {
            show()
        } else {
            show = XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .atView(view)
                .asCustom(this)
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_layout_school_filter
    }
}

/*
 * Shows a three-part filter bar for area, belong and level. Tapping a part opens a FilterSchoolPop
 * listing that part's options. The chosen option becomes that part's label and is passed on to
 * mSchoolFilterListener. Each constructor inflates layout_school_filter, binds the rows, labels
 * and icons, and makes this view the rows' click handler. The area options come from city.json,
 * while the belong and level options are fixed lists. The popup's show and dismiss callbacks
 * switch the tapped row's icon between selected and unselected.
 */
package com.privetix.kaoyan.ui.tiku.schoolbank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.privetix.common.utils.JsonUtil
import com.privetix.common.utils.StringUtil
import com.privetix.kaoyan.R
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.FilterSchoolPop
import com.privetix.kaoyan.ui.tiku.schoolbank.pop.SchoolFilterListener

class SchoolFilterView : RelativeLayout, View.OnClickListener {

    /**
     * Filled from city.json in every constructor. If it stays null, tapping the area row opens
     * nothing.
     */
    private var areaData: List<String>? = null
    /**
     * Options for the belong row, handed to the popup unchanged.
     */
    private var belongData= mutableListOf("全部", "教育部直属", "其他部委", "地方 ")
    /**
     * Options for the level row, handed to the popup unchanged.
     */
    private var levelData= mutableListOf("全部", "一流大学", "一流学科 ", "研究生院 ", "自主划线")
    /**
     * Each constructor binds these row containers and registers this view as their click listener,
     * so onClick can tell them apart by comparing them with the clicked view.
     */
    private lateinit var lyArea: LinearLayout
    private lateinit var lyBelong: LinearLayout
    private lateinit var lyLevel: LinearLayout
    private lateinit var tvArea: TextView
    private lateinit var tvBelong: TextView
    private lateinit var tvLevel: TextView
    /**
     * Each row's arrow icon is selected only while that row's popup is showing.
     */
    private lateinit var ivArea: ImageView
    private lateinit var ivBelong: ImageView
    private lateinit var ivLevel: ImageView
    /**
     * Holds only the most recent popup, because every tap builds and stores a new one.
     */
    private var filterPop: FilterSchoolPop? = null

    /**
     * Receives each selection after the matching label has been updated. When it is null, only the
     * label changes.
     */
    var mSchoolFilterListener: SchoolFilterListener? = null

    /**
     * All three constructors run the same setup, so the view is wired the same way whether it is
     * built in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_school_filter, this)
        lyArea = inflate.findViewById(R.id.ly_area)
        lyBelong = inflate.findViewById(R.id.ly_belong)
        lyLevel = inflate.findViewById(R.id.ly_level)
        lyArea.setOnClickListener(this)
        lyBelong.setOnClickListener(this)
        lyLevel.setOnClickListener(this)
        tvArea = inflate.findViewById(R.id.tv_area)
        tvBelong = inflate.findViewById(R.id.tv_belong)
        tvLevel = inflate.findViewById(R.id.tv_level)
        ivArea = inflate.findViewById(R.id.iv_area)
        ivBelong = inflate.findViewById(R.id.iv_belong)
        ivLevel = inflate.findViewById(R.id.iv_level)
        // The text of city.json is read through StringUtil.getJson, and JsonUtil parses it into a
        // list of strings.
        areaData=JsonUtil.jsonToList(StringUtil.getJson(context, "city.json"),String::class.java)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_school_filter, this)
        lyArea = inflate.findViewById(R.id.ly_area)
        lyBelong = inflate.findViewById(R.id.ly_belong)
        lyLevel = inflate.findViewById(R.id.ly_level)
        lyArea.setOnClickListener(this)
        lyBelong.setOnClickListener(this)
        lyLevel.setOnClickListener(this)
        tvArea = inflate.findViewById(R.id.tv_area)
        tvBelong = inflate.findViewById(R.id.tv_belong)
        tvLevel = inflate.findViewById(R.id.tv_level)
        ivArea = inflate.findViewById(R.id.iv_area)
        ivBelong = inflate.findViewById(R.id.iv_belong)
        ivLevel = inflate.findViewById(R.id.iv_level)
        areaData=JsonUtil.jsonToList(StringUtil.getJson(context, "city.json"),String::class.java)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_school_filter, this)
        lyArea = inflate.findViewById(R.id.ly_area)
        lyBelong = inflate.findViewById(R.id.ly_belong)
        lyLevel = inflate.findViewById(R.id.ly_level)
        lyArea.setOnClickListener(this)
        lyBelong.setOnClickListener(this)
        lyLevel.setOnClickListener(this)
        tvArea = inflate.findViewById(R.id.tv_area)
        tvBelong = inflate.findViewById(R.id.tv_belong)
        tvLevel = inflate.findViewById(R.id.tv_level)
        ivArea = inflate.findViewById(R.id.iv_area)
        ivBelong = inflate.findViewById(R.id.iv_belong)
        ivLevel = inflate.findViewById(R.id.iv_level)
        areaData=JsonUtil.jsonToList(StringUtil.getJson(context, "city.json"),String::class.java)
    }

    // showType: 1 = area, 2 = belong, 3 = level
    override fun onClick(v: View?) {
        if (v == null) return
        // A click from any view other than the three bound rows matches no branch and does
        // nothing.
        if (v == lyArea) {
            showFilterPop(ivArea, areaData,FilterSchoolPop.SEARCH_AREA)
        } else if (v == lyBelong) {
            showFilterPop(ivBelong, belongData,FilterSchoolPop.SEARCH_BELONG)
        } else if (v == lyLevel) {
            showFilterPop(ivLevel, levelData,FilterSchoolPop.SEARCH_LEVEL)
        }
    }

    private fun showFilterPop(view: ImageView, data: List<String>?,showType:Int) {
        // Of the three lists only areaData can be null, so only the area row can skip opening a
        // popup.
        if (data==null)
            return
        // The listener captures the tapped row's icon, so the show and dismiss callbacks toggle
        // the right arrow.
        filterPop = FilterSchoolPop(context, object : SchoolFilterListener {
            override fun onSchoolType(searchType: Int, index: Int, select: String) {
                // The label to update is chosen by the search type the popup reports, not by the
                // showType passed in here.
                when (searchType) {
                    FilterSchoolPop.SEARCH_AREA -> tvArea.text = select
                    FilterSchoolPop.SEARCH_BELONG -> tvBelong.text = select
                    FilterSchoolPop.SEARCH_LEVEL -> tvLevel.text = select
                }
                // Forwarded only after the label is set, so the listener sees the view already
                // updated.
                mSchoolFilterListener?.onSchoolType(searchType, index, select)

            }

            override fun onDismiss() {
                view.isSelected = false
            }

            override fun onShow() {
                view.isSelected = true
            }
        })
        // Called before showPop so the popup has its type and options before it appears. filterPop
        // was assigned just above, so it is not null here.
        filterPop!!.setShowType(showType,data)
        // The popup is anchored at the area row whichever row was tapped.
        filterPop?.showPop(lyArea)
    }

}

/*
 * Month grid calendar that lets the user pick a start and end day and hands them out through
 * getChooseDate. The constructors inflate the layout, attach a seven-column grid adapter and load
 * the current month, and the arrow buttons shift curYear and curMonth and reload the grid. Day
 * taps drive a small state machine over the begin and stop fields. The picks are mirrored into the
 * adapter's selectBegin and selectStop strings so the adapter can mark them. Once setLearnData has
 * loaded a month's list, it is cached in mapMarkAllDate and reused on later visits.
 */
package com.privetix.kaoyan.sentence.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.jeek.calendar.widget.calendar.CalendarUtils
import com.jeek.calendar.widget.calendar.TimeBean
import com.privetix.kaoyan.R
import com.privetix.kaoyan.sentence.adapter.LearnRecordCalenderAdapter

/**
 * Description:学习记录的日历
 */
class LearnRecordCalenderView : RelativeLayout {

    /**
     * Millis of the tapped day while an end day is pending, compared with beginTime to decide
     * between swap, clear or set.
     */
    private var temporaryTime = 0L
    /**
     * Start and end as epoch millis parsed from the picked day, where 0 means unset.
     */
    private var beginTime = 0L
    private var stopTime = 0L
    private var beginYear = 0//开始的年
    private var beginMonth = 0//开始的月
    private var beginDay = 0//开始的日
    private var stopYear = 0//结束的年
    private var stopMonth = 0//结束的月
    private var stopDay = 0//结束的日

    lateinit var rvTime: RecyclerView
    lateinit var ivPreMonth: ImageView
    lateinit var ivNextMonth: ImageView
    lateinit var tvMoth: TextView
    lateinit var canlenderAdapter: LearnRecordCalenderAdapter
    private var rangeYear = 5
    private var curYear = 0
    private var curMonth = 0
    private var curDay = 0


    /**
     * Month lists keyed as "year - month" with spaces, filled by setLearnData when a month is
     * first loaded there.
     */
    var mapMarkAllDate: MutableMap<String, List<TimeBean>>? = null

    constructor(context: Context) : super(context) {
        // Order matters: initRecyclerView uses rvTime from initView, and initDate fills the
        // adapter that initRecyclerView creates.
        initView(context)
        initRecyclerView()
        initDate()
        mapMarkAllDate = mutableMapOf()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
        initRecyclerView()
        initDate()
        mapMarkAllDate = mutableMapOf()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
        initRecyclerView()
        initDate()
        mapMarkAllDate = mutableMapOf()
    }


    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_learn_calender, this)
        rvTime = view.findViewById(R.id.time_list)
        tvMoth = view.findViewById(R.id.mcvMonth)
        ivNextMonth = view.findViewById(R.id.mcvNet)
        ivPreMonth = view.findViewById(R.id.mcvPre)
        ivNextMonth.setOnClickListener { dealDateAction(true) }
        ivPreMonth.setOnClickListener { dealDateAction(false) }
    }

    private fun initRecyclerView() {
        canlenderAdapter = LearnRecordCalenderAdapter()
        rvTime.layoutManager = GridLayoutManager(context, 7)
        rvTime.adapter = canlenderAdapter

        // With no start, the tap becomes the start. With a start but no end, an earlier day swaps
        // so the old start becomes the end, the same day clears the start, and a later day becomes
        // the end. With both set, the tap begins a new range and clears the end.
        canlenderAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as TimeBean
            // Cells of type -1 cannot be picked.
            if (bean.type == -1) {
                return@setOnItemClickListener
            } else {
                if (canlenderAdapter.selectBegin == "") {
                    beginYear = bean.year
                    beginMonth = bean.month
                    beginDay = bean.day
                    // Selection strings use year-month-day without zero padding, matching the
                    // yyyy-M-d pattern parsed on the next line, so month 3 day 5 ends in -3-5.
                    canlenderAdapter.selectBegin = "$beginYear-$beginMonth-$beginDay"
                    beginTime = TimeUtils.string2Millis("$beginYear-$beginMonth-$beginDay", "yyyy-M-d")
                    canlenderAdapter.selectStop = ""
                } else {
                    if (canlenderAdapter.selectStop == "") {
                        temporaryTime = TimeUtils.string2Millis("${bean.year}-${bean.month}-${bean.day}", "yyyy-M-d")
                        // Example: the start is day 10 and the user taps day 5 of the same month,
                        // so day 5 becomes the start and day 10 the end.
                        if (temporaryTime < beginTime) {
                            //选择的时间比原来的时间还小 反转处理
                            canlenderAdapter.selectStop = canlenderAdapter.selectBegin
                            stopYear = beginYear
                            stopMonth = beginMonth
                            stopDay = beginDay
                            stopTime = beginTime

                            beginYear = bean.year
                            beginMonth = bean.month
                            beginDay = bean.day
                            beginTime = temporaryTime
                            canlenderAdapter.selectBegin = "$beginYear-$beginMonth-$beginDay"
                        } else if (temporaryTime == beginTime) {
                            canlenderAdapter.selectBegin = ""
                            beginYear = 0//开始的年
                            beginMonth = 0//开始的月
                            beginDay = 0//开始的日
                            beginTime = 0L
                        } else {
                            stopYear = bean.year
                            stopMonth = bean.month
                            stopDay = bean.day
                            stopTime = temporaryTime
                            canlenderAdapter.selectStop = "$stopYear-$stopMonth-$stopDay"
                        }
                    } else {
                        beginYear = bean.year
                        beginMonth = bean.month
                        beginDay = bean.day
                        beginTime = TimeUtils.string2Millis("$beginYear-$beginMonth-$beginDay", "yyyy-M-d")
                        canlenderAdapter.selectBegin = "$beginYear-$beginMonth-$beginDay"
                        canlenderAdapter.selectStop = ""

                        stopYear = 0//结束的年
                        stopMonth = 0//结束的月
                        stopDay = 0//结束的日
                        stopTime = 0L
                    }

                }
            }
        }
    }

    private fun initDate() {
        curYear = CalendarUtils.getYear()
        curMonth = CalendarUtils.getMonth()
        curDay = CalendarUtils.getDayInMonth(curYear, curMonth)
        tvMoth.text = "$curYear 年 $curMonth 月"
        canlenderAdapter.setNewData(CalendarUtils.getDaysInMonth(curYear, curMonth))
        mapMarkAllDate?.put("$curYear - $curMonth", canlenderAdapter.data)
    }

    //上一月数据
    private fun getPreMonth(year: Int, month: Int) {
        // Going back from month 1 wraps to month 12 of the previous year.
        if (curMonth <= 1) {
            curYear -= 1;
            curMonth = 12
        } else {
            curMonth -= 1
        }
        tvMoth.text = "$curYear 年 $curMonth 月"

    }

    //下一月数据
    private fun getNextMonth(year: Int, month: Int) {
        // Going forward from month 12 wraps to month 1 of the next year.
        if (curMonth >= 12) {
            curYear += 1;
            curMonth = 1
        } else {
            curMonth += 1
        }
        tvMoth.text = "$curYear 年 $curMonth 月"
    }

    private fun dealDateAction(isNext: Boolean) {
        if (isNext) {
            getNextMonth(curYear, curMonth)
        } else {
            getPreMonth(curYear, curMonth)
        }
        // Runs after curYear and curMonth have moved, so the grid loads the new month.
        setLearnData()
    }

    private fun setLearnData() {
        // A month not cached yet is built from CalendarUtils and stored, and a cached one is
        // reused as it is.
        if (mapMarkAllDate?.get("$curYear - $curMonth").isNullOrEmpty()) {
            canlenderAdapter.setNewData(CalendarUtils.getDaysInMonth(curYear, curMonth))
            mapMarkAllDate?.put("$curYear - $curMonth", canlenderAdapter.data)
        } else {
            canlenderAdapter.setNewData(mapMarkAllDate?.get("$curYear - $curMonth"))
        }
    }

    /*
    * 设置切换月份的图片
    * */
    fun setChangeMonthImg(leftImgId: Int, rightImgId: Int) {
        ivPreMonth.setImageResource(leftImgId);
        ivNextMonth.setImageResource(rightImgId);
    }

    /**
     * 获取所选择的日期
     * */
    fun getChooseDate(): MutableList<Int> {
        // Times go out as epoch seconds cast to Int, and the popup compares them to check that the
        // start comes before the end.
        return mutableListOf(beginYear, beginMonth, beginDay, stopYear, stopMonth, stopDay, (beginTime / 1000).toInt(),(stopTime / 1000).toInt())
    }
}

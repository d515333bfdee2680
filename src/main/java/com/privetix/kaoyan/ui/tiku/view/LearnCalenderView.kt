/*
 * Renders a month calendar: a header shows year and month, arrow images step the month, and a
 * seven-column grid shows TimeBean days from CalendarUtils. Changing the month updates curYear and
 * curMonth, then either shows the marked list cached for that month or rebuilds the days in
 * temporaryData and asks the month-change listener for data. setMonthData writes sign values onto
 * the real days (type not -1), shows them and caches a copy under the "year - month" key. The
 * constructors run initView, initRecyclerView and initDate in that order, because the later steps
 * use the views that initView finds.
 */
package com.privetix.kaoyan.ui.tiku.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeek.calendar.widget.calendar.CalendarUtils
import com.jeek.calendar.widget.calendar.TimeBean
import com.privetix.factory.data.tiku.LearnCalenderLearnData
import com.privetix.kaoyan.R

class LearnCalenderView : RelativeLayout {

    private var onMonthChangeListener: OnMonthChangeListener? = null
    private var onDayClickListener: OnDayClickListener? = null
    private var curYear: Int = 0
    private var curMonth: Int = 0
    private var curDay = 0
    private var rangeYear = 5
    lateinit var rvTime: RecyclerView
    lateinit var tvMoth: TextView
    lateinit var ivPreMonth: ImageView
    lateinit var ivNextMonth: ImageView
    lateinit var canlenderAdapter: CalenderAdapter

    /**
     * Days of the shown month, including placeholder beans of type -1; setMonthData writes marks
     * into these, and the click handler may replace them with the cached list.
     */
    private val temporaryData: MutableList<TimeBean> = mutableListOf()

    //已加载过标记数据的月份缓存，键为 "年 - 月"
    private val mapMarkAllDate: MutableMap<String, MutableList<TimeBean>?> = mutableMapOf()

    constructor(context: Context?) : super(context) {
        initView(this.context)
        initRecyclerView()
        initDate()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(this.context)
        initRecyclerView()
        initDate()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(this.context)
        initRecyclerView()
        initDate()
    }

    private fun initView(context: Context) {
        val mInflater = LayoutInflater.from(context)
        val root = mInflater.inflate(R.layout.layout_learn_calender, this)
        this.rvTime = root.findViewById(R.id.time_list)
        this.tvMoth = root.findViewById(R.id.mcvMonth)
        this.ivNextMonth = root.findViewById(R.id.mcvNet)
        this.ivPreMonth = root.findViewById(R.id.mcvPre)
        ivNextMonth.setOnClickListener {
            dealDateAction(true)
        }
        ivPreMonth.setOnClickListener {
            dealDateAction(false)
        }
    }

    private fun initRecyclerView() {
        canlenderAdapter = CalenderAdapter()
        rvTime.layoutManager = GridLayoutManager(context, 7)
        rvTime.adapter = canlenderAdapter
        canlenderAdapter.setOnItemClickListener { adapter, view, position ->
            if ((adapter.data[position] as TimeBean).getType() != -1) {
                if (canlenderAdapter.select != (adapter.data[position] as TimeBean).getMapDate()) {
                    // temporaryData is reset to the shown month's cached list, and is left as is if
                    // that month is not cached.
                    mapMarkAllDate["$curYear - $curMonth"]?.let {
                        temporaryData.clear()
                        temporaryData.addAll(it)
                    }
                    canlenderAdapter.select = (adapter.data[position] as TimeBean).getMapDate()
                    onDayClickListener?.onClick(adapter.data[position] as TimeBean)
                }
            }
        }
    }

    private fun initDate() {
        curYear = CalendarUtils.getYear()
        curMonth = CalendarUtils.getMonth()
        curDay = CalendarUtils.getDayInMonth(curYear, curMonth)
        tvMoth.text = "$curYear 年 $curMonth 月"
        temporaryData.clear()
        // The days go only into temporaryData, and the grid receives them when setMonthData runs.
        temporaryData.addAll(CalendarUtils.getDaysInMonth(curYear, curMonth))
    }

    private fun getPreMonth(year: Int, month: Int) {
        // Stepping back from month 1 gives month 12 of the previous year.
        if (curMonth <= 1) {
            curYear--
            curMonth = 12
        } else
            curMonth--
        tvMoth.text = "$curYear 年 $curMonth 月"
    }

    private fun getNextMonth(year: Int, month: Int) {
        // Stepping forward from month 12 gives month 1 of the next year.
        if (curMonth >= 12) {
            curYear++
            curMonth = 1
        } else curMonth++

        tvMoth.text = "$curYear 年 $curMonth 月"
    }

    /**
     *         处理按钮动作并切换月份
     */
    private fun dealDateAction(isNext: Boolean) {
        if (isNext) getNextMonth(curYear, curMonth)
        else getPreMonth(curYear, curMonth)
        setLearnData()
    }

    private fun setLearnData() {
        // A missing or empty cache entry counts as not loaded: the days are rebuilt and the
        // listener is asked for marks, while the grid keeps its old list until setMonthData runs.
        if (mapMarkAllDate["$curYear - $curMonth"].isNullOrEmpty()) {
            temporaryData.clear()
            temporaryData.addAll(CalendarUtils.getDaysInMonth(curYear, curMonth))
            onMonthChangeListener?.onChange(curYear, curMonth)
        } else {
            canlenderAdapter.setNewData(mapMarkAllDate["$curYear - $curMonth"])
        }
    }

    /**
     * data must hold one entry per real day, in order, and with fewer entries data[index] throws
     * IndexOutOfBoundsException; for example, if the first two beans are type -1 placeholders,
     * data[0] marks the third bean.
     */
    fun setMonthData(data: MutableList<LearnCalenderLearnData.MonthBean>) {
        var index = 0
        for (mData in temporaryData) {
            if (mData.getType() != -1) {
                mData.setMarkType(data[index].sign)
                index++
            }
        }
        // The adapter and the cache each get their own list, but both lists hold the same TimeBean
        // objects as temporaryData.
        canlenderAdapter.setNewData(temporaryData.toMutableList())
        mapMarkAllDate["$curYear - $curMonth"] = mutableListOf<TimeBean>().apply {
            addAll(temporaryData)
        }
    }

    fun setOnDayClickListener(listener: OnDayClickListener) {
        this.onDayClickListener = listener
    }

    fun setOnMonthChangeListener(listener: OnMonthChangeListener) {
        this.onMonthChangeListener = listener
    }

    interface OnDayClickListener {
        fun onClick(data: TimeBean)
    }

    interface OnMonthChangeListener {
        fun onChange(year: Int, month: Int)
    }

}

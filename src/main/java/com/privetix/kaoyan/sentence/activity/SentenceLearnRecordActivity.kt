/*
 * Shows a study record: a seven-column week strip on top and a vertical list of per-day records
 * below. Both are filled by SentenceLearnRecordPresenter through the setData and setDaysData
 * callbacks. initData asks for the current week, and setData then marks each weekday and may
 * preselect a day and fill the list. Tapping a weekday, picking a range in ChooseTimeIntervalPop,
 * or clearing the range each resets the other controls and sends a new request to the presenter.
 */
package com.privetix.kaoyan.sentence.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.TimeUtils
import com.jeek.calendar.widget.calendar.CalendarUtils
import com.jeek.calendar.widget.calendar.TimeBean
import com.privetix.factory.data.sentence.LearnRecordDaysData
import com.privetix.factory.data.sentence.LearnRecordWeekData
import com.privetix.factory.presenter.tiku.SentenceLearnRecordConstruct
import com.privetix.factory.presenter.tiku.SentenceLearnRecordPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.sentence.adapter.LearnRecordDetailAdapter
import com.privetix.kaoyan.sentence.adapter.LearnRecordWeekAdapter
import com.privetix.kaoyan.sentence.pop.ChooseTimeIntervalPop
import kotlinx.android.synthetic.main.activity_sentence_learn_record.*

/**
 * 句子每日学习计划
 */
class SentenceLearnRecordActivity : BaseActivity<SentenceLearnRecordConstruct.Presenter>(), SentenceLearnRecordConstruct.View {

    // Its items are TimeBean days from CalendarUtils, and setSelect(-1) removes the highlight.
    val weekAdapter = LearnRecordWeekAdapter()

    private val learnRecordAdapter = LearnRecordDetailAdapter()

    override fun initPresenter() = SentenceLearnRecordPresenter(this)

    override fun initWidget() {
        super.initWidget()

        setTitle(R.string.str_learn_record)

        // Seven columns, so one week fills a single row.
        recycler_week.layoutManager = GridLayoutManager(this, 7)
        recycler_week.adapter = weekAdapter

        recycler_learn_record.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_learn_record.adapter = learnRecordAdapter

        weekAdapter.setOnItemClickListener { adapter, view, position ->
            tv_choose_time_interval.text = "选择时间段"
            iv_clear.visibility = View.GONE
            weekAdapter.setSelect(position)
            val data = adapter.data[position] as TimeBean
            // Joins the fields without zero padding and requests that one day as both the start
            // and the end of the range.
            val time = "${data.year}-${data.month}-${data.day}"
            mPresenter.getDaysData(time, time)
        }

        // The adapter shows this view when its list is empty, for example after setDaysData
        // filters out every day.
        learnRecordAdapter.emptyView = LayoutInflater.from(this).inflate(R.layout.layout_learn_record_detail_empty, null)

        tv_choose_time_interval.setOnClickListener {
            ChooseTimeIntervalPop(this, object : ChooseTimeIntervalPop.TimeIntervalCallBack {
                override fun onTimeChoose(beginYear: Int, beginMonth: Int, beginDatOfMonth: Int, endYear: Int, endMonth: Int, endDatOfMonth: Int) {
                    // A custom range replaces the single-day selection, so the week highlight is
                    // cleared.
                    weekAdapter.setSelect(-1)
                    tv_choose_time_interval.text =
                        "${beginMonth}月${beginDatOfMonth}日-${endMonth}月${endDatOfMonth}日"
                    iv_clear.visibility = View.VISIBLE

                    // Pads month and day to two digits, so month 3 and day 5 become 03 and 05,
                    // giving a yyyy-MM-dd string.
                    val startTime = "$beginYear-${if (beginMonth < 10) "0${beginMonth}" else beginMonth}-${if (beginDatOfMonth < 10) "0${beginDatOfMonth}" else beginDatOfMonth}"
                    val endTime = "$endYear-${if (endMonth < 10) "0${endMonth}" else endMonth}-${if (endDatOfMonth < 10) "0${endDatOfMonth}" else endDatOfMonth}"
                    mPresenter.getDaysData(startTime, endTime)
                }
            }).showPop()
        }

        iv_clear.setOnClickListener {
            tv_choose_time_interval.text = "请选择时间段"
            iv_clear.visibility = View.GONE
            // Reloads the current week, which runs setData again and may reselect a day that has
            // records.
            mPresenter.getData()
        }
    }

    override fun initData() {
        super.initData()
        // 进来先请求当前周数据
        mPresenter.getData()
    }

    /**
     * 设置每周数据
     * @param data MutableList<LearnRecordWeekData>
     */
    override fun setData(data: MutableList<LearnRecordWeekData>) {
        //当前年月日
        val year = TimeUtils.millis2String(TimeUtils.getNowMills(), "yyyy").toInt()
        // Year, month and day of the current time are each read with a separate format call and
        // parsed to Int.
        val month = TimeUtils.millis2String(TimeUtils.getNowMills(), "M").toInt()
        val day = TimeUtils.millis2String(TimeUtils.getNowMills(), "d").toInt()
        // 计算当前周包含的日期数据
        val weekUS = CalendarUtils.getNowWeekUS(year, month, day)
        // Expects data to hold at least seven entries in the same weekday order as weekUS; with
        // fewer, data[i] throws IndexOutOfBoundsException.
        for (i in 0..6) {
            var standDay = "${weekUS[i].year}-${
                if (weekUS[i].month < 10) {
                    "0${weekUS[i].month}"
                } else {
                    weekUS[i].month
                }
            }-${
                if (weekUS[i].day < 10) {
                    "0${weekUS[i].day}"
                } else {
                    weekUS[i].day
                }
            }"
            // date_time is in seconds, hence the *1000. A day gets do_sign only when that time
            // formats to the same yyyy-MM-dd as the calendar day; any mismatch marks it 0.
            if (standDay != TimeUtils.millis2String(
                    data[i].date_time * 1000,
                    "yyyy-MM-dd"
                )
            ) {
                weekUS[i].markType = 0
            } else {
                weekUS[i].markType = data[i].do_sign
            }

            // 这里把有记录的数据传递给LearnRecordAdapter
            if (data[i].record != null) {
                if (standDay == TimeUtils.millis2String(
                        data[i].date_time * 1000,
                        "yyyy-MM-dd"
                    )
                ) {
                    // Highlights the matching day; if several days match, the last one stays
                    // selected.
                    weekAdapter.setSelect(i)
                }
                // Any element with data or record causes the whole record list of that day to be
                // set. A later day that qualifies replaces an earlier one, so the last such day in
                // the week ends up in the list.
                data[i].record.forEach {
                    //存在非空元素时才设置记录数据
                    if (it.data != null || it.record != null) {
                        learnRecordAdapter.setNewData(data[i].record)
                    }
                }

            }
        }
        // The week is published after the loop, so every markType set above shows up at once.
        weekAdapter.setNewData(weekUS)
    }

    override fun setDaysData(data: MutableList<LearnRecordDaysData>) {
        // Keeps only days whose data or record is non-null, so a range with no such day shows the
        // empty view.
        val temp = arrayListOf<LearnRecordDaysData>()
        data.forEach {
            if (it.data != null || it.record != null) {
                temp.add(it)
            }
        }
        learnRecordAdapter.setNewData(temp)
    }

    override fun getContentLayoutId() = R.layout.activity_sentence_learn_record

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, SentenceLearnRecordActivity::class.java))
        }
    }
}

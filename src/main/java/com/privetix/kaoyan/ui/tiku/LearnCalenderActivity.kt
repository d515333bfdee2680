/*
 * Shows a month calendar with the user's learning figures and two pages: figures for a chosen day
 * and accumulated figures. Day clicks, month changes and initData each set isChooseDay and then
 * call the presenter's getDayData with the current year, month and day. The presenter replies
 * through setDayData. Every reply pushes month data into the calendar, but the two pages are
 * refreshed only when isChooseDay is true. The page fragments are created with the activity so
 * they can take data whenever a reply arrives.
 */
package com.privetix.kaoyan.ui.tiku

import android.content.Context
import android.content.Intent

import com.jeek.calendar.widget.calendar.CalendarUtils
import com.jeek.calendar.widget.calendar.TimeBean
import com.privetix.factory.data.tiku.LearnCalenderLearnData
import com.privetix.factory.presenter.tiku.LearnCalenderConstruct
import com.privetix.factory.presenter.tiku.LearnCalenderPresenter
import com.privetix.kaoyan.R
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter
import com.privetix.kaoyan.base.BaseActivity
import com.privetix.kaoyan.ui.tiku.view.LearnCalenderView
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.LayoutBar
import com.shizhefei.view.indicator.slidebar.ScrollBar
import kotlinx.android.synthetic.main.activity_learn_calender.*

class LearnCalenderActivity : BaseActivity<LearnCalenderConstruct.Presenter>(), LearnCalenderConstruct.View {


    companion object {
        /**
         * 跳转的静态启动方法
         */
        fun show(context: Context) {
            context.startActivity(Intent(context, LearnCalenderActivity::class.java))
        }
    }

    override fun initPresenter(): LearnCalenderConstruct.Presenter {
        return LearnCalenderPresenter(this)
    }


    //当前年份
    var curYear = 0
    //当前月份
    var curMonth = 0
    //当前号数
    var curDay = 0
    // True when the next reply belongs to a specific day and should refresh the pages; false after
    // a month change.
    private var isChooseDay: Boolean = false
    // Page 0 holds the chosen day's figures and allDayFragment, page 1, holds the totals.
    var chooseDayFragment = LearnCalenderLearnDataFragment()
    var allDayFragment = LearnCalenderLearnDataFragment()
    var mData: LearnCalenderLearnData = LearnCalenderLearnData()
    override fun initWidget() {
        super.initWidget()
        setTitle(R.string.str_learn_calender)
        initViewPager()
    }

    private fun initViewPager() {
        val indicatorViewPager = IndicatorViewPager(indicator_tab, viewPager)
        //滚动标签设置
        indicatorViewPager.setIndicatorScrollBar(
                LayoutBar(
                        this,
                        R.layout.tab_indicator,
                        ScrollBar.Gravity.CENTENT_BACKGROUND
                )
        )
        indicatorViewPager.setIndicatorOnTransitionListener(
                BaseOnTransitionTextListener()
                        .setColorId(this, R.color.colorAccent, R.color.font_dark_dark)
                        .setSizeId(this, R.dimen.font_15, R.dimen.font_15)
        )
        // The fragment order here must match getTabSubject: chosen-day data first, accumulated
        // data second.
        indicatorViewPager.adapter = TabIndicatorViewPagerAdapter(
                this,
                R.layout.tab_text,
                supportFragmentManager,
                mutableListOf(chooseDayFragment, allDayFragment),
                getTabSubject(), 8F
        )
        // Selecting a day requests that day's data and marks the reply as day data.
        calender.setOnDayClickListener(object : LearnCalenderView.OnDayClickListener {
            override fun onClick(data: TimeBean) {
                curYear = data.year
                curMonth = data.month
                curDay = data.day
                isChooseDay = true
                mPresenter.getDayData(curYear.toString(), curMonth.toString(), curDay.toString())
            }
        })
        calender.setOnMonthChangeListener(object : LearnCalenderView.OnMonthChangeListener {
            override fun onChange(year: Int, month: Int) {
                curYear = year
                curMonth = month
                isChooseDay = false
                // "0" is sent as the day when only the month changed. The reply then updates the
                // calendar and leaves the pages as they were.
                mPresenter.getDayData(curYear.toString(), curMonth.toString(), "0")
            }
        })
    }

    override fun initData() {
        super.initData()
        // Starts on the current year and month, with the day taken from
        // CalendarUtils.getDayInMonth. It is treated as a chosen day, so both pages are filled.
        curYear = CalendarUtils.getYear()
        curMonth = CalendarUtils.getMonth()
        curDay = CalendarUtils.getDayInMonth(curYear, curMonth)
        isChooseDay = true
        mPresenter.getDayData(curYear.toString(), curMonth.toString(), curDay.toString())
    }

    // Titles in the same order as the fragments passed to the adapter.
    private fun getTabSubject(): MutableList<String> {
        val data: MutableList<String> = mutableListOf()
        data.add("当日学习数据")
        data.add("累计学习数据")
        return data
    }

    override fun setDayData(data: LearnCalenderLearnData) {

        mData = data
        // Expects record to have at least two entries. The first supplies the day's counts and the
        // second the totals, each split into words, sentence and question rows converted with
        // toInt. E.g. a words value of 12 becomes the row ("单词", 12).
        if (isChooseDay) {
            var tempData = mutableListOf<LearnCalenderLearnData>()
            var num = data.record[0].today.words.toInt()
            tempData.add(LearnCalenderLearnData("单词", num))
            num = data.record[0].today.sentence.toInt()
            tempData.add(LearnCalenderLearnData("长难句", num))
            num = data.record[0].today.question.toInt()
            tempData.add(LearnCalenderLearnData("题库", num))
            chooseDayFragment.setMyData(tempData)
            // A fresh list is needed because setMyData keeps the first list inside
            // chooseDayFragment.
            tempData = mutableListOf()
            num = data.record[1].total.words.toInt()
            tempData.add(LearnCalenderLearnData("单词", num))
            num = data.record[1].total.sentence.toInt()
            tempData.add(LearnCalenderLearnData("长难句", num))
            num = data.record[1].total.question.toInt()
            tempData.add(LearnCalenderLearnData("题库", num))
            allDayFragment.setMyData(tempData)
        }
        // Runs for both day and month replies, so the calendar always receives the month's data.
        calender.setMonthData(mData.month)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_learn_calender
    }
}

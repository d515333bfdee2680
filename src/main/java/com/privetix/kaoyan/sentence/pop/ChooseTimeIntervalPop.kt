/*
 * Bottom sheet that hosts a LearnRecordCalenderView and, on confirm, checks the chosen range
 * before handing it to the callback. The confirm handler reads the calendar's eight-value list and
 * copies it into this popup's fields. It shows a toast instead of calling back when the start or
 * end is unset or the start is not before the end. showPop builds the XPopup wrapper on first use
 * and reshows the same instance afterwards, so the calendar keeps its selection between openings.
 */
package com.privetix.kaoyan.sentence.pop

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.privetix.kaoyan.R
import com.privetix.kaoyan.sentence.view.LearnRecordCalenderView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

/**
 * Description:选择时间段
 */
class ChooseTimeIntervalPop(context: Context, val callback: TimeIntervalCallBack) : BottomPopupView(context) {
    /**
     * Holds the XPopup wrapper built on the first showPop call; once it is non-null, later calls
     * just reshow it.
     */
    var show: BasePopupView? = null
    override fun getImplLayoutId() = R.layout.pop_choose_time_interval

    override fun initPopupContent() {
        super.initPopupContent()

        findViewById<LearnRecordCalenderView>(R.id.calender).setChangeMonthImg(R.mipmap.date_last, R.mipmap.date_next)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Indexes 0 to 5 are the start and end year, month and day, and 6 and 7 are the start
            // and end as epoch seconds, with 0 meaning that end of the range is not chosen.
            val chooseDate = findViewById<LearnRecordCalenderView>(R.id.calender).getChooseDate()
            beginYear = chooseDate[0]
            beginMonth = chooseDate[1]
            beginDay = chooseDate[2]

            stopYear = chooseDate[3]
            stopMonth = chooseDate[4]
            stopDay = chooseDate[5]

            beginTime = chooseDate[6].toLong()
            stopTime = chooseDate[7].toLong()

            if (beginYear == 0 && beginMonth == 0 && beginDay == 0) {
                ToastUtils.showShort("请选择开始日期")
            } else if (stopYear == 0 && stopMonth == 0 && stopDay == 0) {
                ToastUtils.showShort("请选择结束日期")

            } else if (beginYear == 0 || beginMonth == 0 || beginMonth == 0 || stopYear == 0 || stopMonth == 0 || stopDay == 0 || beginTime >= stopTime) {
                ToastUtils.showShort("日期选择出错请重新选择")
            } else {
                callback.onTimeChoose(beginYear, beginMonth, beginDay, stopYear, stopMonth, stopDay)
                dismiss()
            }
        }
    }

    fun showPop() {
        if (null != show) {
            show()
        } else {
            show = XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(this)
                .show()
        }
    }


    private var beginTime = 0L
    private var stopTime = 0L
    private var beginYear = 0//开始的年
    private var beginMonth = 0//开始的月
    private var beginDay = 0//开始的日
    private var stopYear = 0//结束的年
    private var stopMonth = 0//结束的月
    private var stopDay = 0//结束的日


    interface TimeIntervalCallBack {
        fun onTimeChoose(
            beginYear: Int, beginMonth: Int, beginDay: Int,
            stopYear: Int, stopMonth: Int, stopDay: Int
        )
    }
}

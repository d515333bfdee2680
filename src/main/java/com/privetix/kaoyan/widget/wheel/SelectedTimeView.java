/*
 * Picks a date with three wheels for year, month and day. The constructor inflates the layout,
 * fills each wheel from SelectTimeDataUtil and preselects today. setSelectTime moves the wheels to
 * match a year-month-day string, and getSelectTime reads them back in the same form. Selection is
 * an exact text match against each wheel's entries, so a value missing from a list leaves that
 * wheel where it was.
 */
package com.privetix.kaoyan.widget.wheel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.privetix.kaoyan.R;

import java.util.Calendar;
import java.util.List;

/**
 * 时间选择
 */

public class SelectedTimeView extends RelativeLayout {
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;

    private List<String> yearData;
    private List<String> monthData;
    private List<String> dayData;

    public SelectedTimeView(Context context) {
        this(context, null);
    }

    public SelectedTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectedTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_time, this);
        wvYear = (WheelView) view.findViewById(R.id.wv_year);
        wvMonth = (WheelView) view.findViewById(R.id.wv_month);
        wvDay = (WheelView) view.findViewById(R.id.wv_day);

        yearData = SelectTimeDataUtil.getYear();
        monthData = SelectTimeDataUtil.getMonth();
        dayData = SelectTimeDataUtil.getDay();

        wvYear.setEntries(yearData);
        wvMonth.setEntries(monthData);
        wvDay.setEntries(dayData);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, hence the +1. These values are unpadded numbers, so they
        // match only entries written the same way.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        setDefaultSelectIndex(String.valueOf(year), String.valueOf(month), String.valueOf(day));
    }

    private void setDefaultSelectIndex(String year, String month, String day) {

        // Each wheel stops at its first matching entry; with no match, setCurrentIndex is not
        // called.
        for (int i = 0; i < yearData.size(); i++) {
            if (TextUtils.equals(year, yearData.get(i))) {
                wvYear.setCurrentIndex(i);
                break;
            }
        }
        for (int i = 0; i < monthData.size(); i++) {
            if (TextUtils.equals(month, monthData.get(i))) {
                wvMonth.setCurrentIndex(i);
                break;
            }
        }

        for (int i = 0; i < dayData.size(); i++) {
            if (TextUtils.equals(day, dayData.get(i))) {
                wvDay.setCurrentIndex(i);
                break;
            }
        }
    }

    /**
     * 设置当前选中时间
     *
     * @param selectTime 格式为 年-月-日
     */
    public void setSelectTime(String selectTime) {
        String[] split = selectTime.split("-");
        // A string with fewer than three dash-separated parts leaves the wheels unchanged, and any
        // parts after the third are ignored.
        if (split.length > 2) {
            setDefaultSelectIndex(split[0], split[1], split[2]);
        }
    }

    public String getSelectTime() {
        // Uses the same dash format that setSelectTime accepts.
        return String.format("%s-%s-%s", wvYear.getCurrentItem(), wvMonth.getCurrentItem(), wvDay.getCurrentItem());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking over drags on the wheels, while the normal
        // interception result is still returned.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(event);
    }
}

package com.jeek.calendar.widget.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month and week grids of TimeBean days. Months are 1 to 12; weeks start on Sunday (US).
 */
public class CalendarUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** Today's day of the month, kept within the given month's length. */
    public static int getDayInMonth(int year, int month) {
        return Math.min(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), monthLength(year, month));
    }

    /** The month's days (type 0), with the days before and after it (type -1) filling whole weeks. */
    public static List<TimeBean> getDaysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        List<TimeBean> days = new ArrayList<>();
        while (days.size() % 7 != 0 || days.isEmpty() || c.get(Calendar.MONTH) + 1 == month && c.get(Calendar.YEAR) == year) {
            int m = c.get(Calendar.MONTH) + 1;
            days.add(new TimeBean(c.get(Calendar.YEAR), m, c.get(Calendar.DAY_OF_MONTH), m == month ? 0 : -1));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The seven days, Sunday to Saturday, of the week that holds the given date. */
    public static List<TimeBean> getNowWeekUS(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        List<TimeBean> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            int m = c.get(Calendar.MONTH) + 1;
            days.add(new TimeBean(c.get(Calendar.YEAR), m, c.get(Calendar.DAY_OF_MONTH), m == month ? 0 : -1));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static int monthLength(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

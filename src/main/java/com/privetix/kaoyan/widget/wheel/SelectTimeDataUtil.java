/*
 * Builds lists of consecutive integers as strings for the wheel pickers. The year list is centred
 * on the current calendar year, read on each call. The day list is always 1 to 31, whatever the
 * month.
 */
package com.privetix.kaoyan.widget.wheel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择滚轮的数据：年、月（1-12）、日（1-31），均为不补零的数字文本
 */
public class SelectTimeDataUtil {

    //可选年份：今年往前 50 年到往后 10 年
    private static final int YEARS_BEFORE = 50;
    private static final int YEARS_AFTER = 10;

    public static List<String> getYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // For current year Y this gives Y-50 through Y+10, 61 entries.
        return range(year - YEARS_BEFORE, year + YEARS_AFTER);
    }

    public static List<String> getMonth() {
        return range(1, 12);
    }

    public static List<String> getDay() {
        return range(1, 31);
    }

    /**
     * Both bounds are inclusive; when from is greater than to, the list is empty.
     */
    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}

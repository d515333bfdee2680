package com.jeek.calendar.widget.calendar;

/**
 * One day cell of a calendar grid: type 0 is a day of the shown month, -1 a day of the month
 * before or after that only fills the grid. mapDate is "yyyy-MM-dd"; markType 0 marks a day
 * with a study record.
 */
public class TimeBean {
    private int year;
    private int month;
    private int day;
    private int type;
    private int markType = -1;
    private String mapDate;

    public TimeBean(int year, int month, int day, int type) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.type = type;
        this.mapDate = String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getType() {
        return type;
    }

    public String getMapDate() {
        return mapDate;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    @Override
    public String toString() {
        return mapDate;
    }
}

package com.privetix.factory.data.sentence;

import java.util.List;

/**
 * One day of the study week: date_time in seconds, do_sign the calendar mark, record what was
 * studied.
 */
public class LearnRecordWeekData {
    private long date_time;
    private int do_sign;
    private List<LearnRecordDaysData> record;

    public long getDate_time() {
        return date_time;
    }

    public void setDate_time(long date_time) {
        this.date_time = date_time;
    }

    public int getDo_sign() {
        return do_sign;
    }

    public void setDo_sign(int do_sign) {
        this.do_sign = do_sign;
    }

    public List<LearnRecordDaysData> getRecord() {
        return record;
    }

    public void setRecord(List<LearnRecordDaysData> record) {
        this.record = record;
    }
}

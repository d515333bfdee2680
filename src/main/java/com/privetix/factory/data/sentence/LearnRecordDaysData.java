/*
 * Holds one time string and two lists of LearnRecordLineData.
 */
package com.privetix.factory.data.sentence;

import java.util.List;

/**
 * 时间轴-每一天的数据
 */
public class LearnRecordDaysData {
    /**
     * time is kept as a String and is not parsed here.
     */
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<LearnRecordLineData> getRecord() {
        return record;
    }

    public void setRecord(List<LearnRecordLineData> record) {
        this.record = record;
    }

    public List<LearnRecordLineData> getData() {
        return data;
    }

    public void setData(List<LearnRecordLineData> data) {
        this.data = data;
    }

    /**
     * record and data share the same element type but are set and read independently; neither one
     * is derived from the other.
     */
    private List<LearnRecordLineData> record;
    private List<LearnRecordLineData> data;
}

/*
 * Holds one page of recorded lessons with its paging numbers; the accessors only read or assign
 * fields.
 */
package com.privetix.factory.data.person.course;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of recorded lessons.
 */
public class RecordBean {
    /**
     * This is text while totalPage is an int, so finding the last page means parsing currentPage
     * before comparing the two.
     */
    private String currentPage;
    private int totalPage;
    private ArrayList<RecordDataBean> data;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public ArrayList<RecordDataBean> getData() {
        return data;
    }

    public void setData(ArrayList<RecordDataBean> data) {
        this.data = data;
    }
}

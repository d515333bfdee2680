/*
 * Holds one page of a paged course list: the page number, the page count and that page's
 * CourseItemBean entries, with plain getters and setters.
 */
package com.privetix.factory.data.course.live;

import com.privetix.factory.data.course.index.CourseItemBean;

import java.util.List;

/**
 * One page of courses.
 */
public class CoursePagenationBean {
    /**
     * Nothing ties currentPage to totalPage, so a caller deciding whether more pages exist
     * compares the two itself.
     */
    private int currentPage;
    private int totalPage;
    private List<CourseItemBean> data;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<CourseItemBean> getData() {
        return data;
    }

    public void setData(List<CourseItemBean> data) {
        this.data = data;
    }
}

package com.privetix.factory.data.course.index;

/**
 * One category tab of the course page; catType is a CourseType value.
 */
public class CourseCatBean {
    private String title;
    private int catType;

    public CourseCatBean(String title, int catType) {
        this.title = title;
        this.catType = catType;
    }

    public String getTitle() {
        return title;
    }

    public int getCatType() {
        return catType;
    }
}

package com.privetix.factory.data.course.index;

import java.io.Serializable;

/**
 * A teacher of a course. headImg is a path below the app host; detail is HTML.
 */
public class CourseTeacher implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String headImg;
    private String detail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}

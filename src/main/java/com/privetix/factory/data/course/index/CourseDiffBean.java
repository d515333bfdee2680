package com.privetix.factory.data.course.index;

import java.io.Serializable;

/**
 * Entry of CourseItemBean's diff and notice lists: a title and its text.
 */
public class CourseDiffBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

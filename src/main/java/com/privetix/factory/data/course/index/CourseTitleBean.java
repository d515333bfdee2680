package com.privetix.factory.data.course.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section title row of the course list. type tells the sections apart (0 free live, 1 system
 * courses); the row itself is always of view type TITLE.
 */
public class CourseTitleBean implements MultiItemEntity {
    private String title;
    private int type;

    @Override
    public int getItemType() {
        return CourseViewType.getType(CourseViewType.TITLE);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

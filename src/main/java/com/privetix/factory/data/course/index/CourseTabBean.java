/*
 * Wraps a list of CourseCatBean as one adapter row whose item type is always 3, the TAB code from
 * CourseViewType.getType. The list is stored as given, not copied.
 */
package com.privetix.factory.data.course.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CourseTabBean implements MultiItemEntity{

    private List<CourseCatBean> title;

    public CourseTabBean(List<CourseCatBean> title) {
        this.title = title;
    }

    public List<CourseCatBean> getTitle() {
        return title;
    }

    public void setTitle(List<CourseCatBean> title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return CourseViewType.getType(CourseViewType.TAB);
    }
}

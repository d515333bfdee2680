package com.privetix.factory.data.school;

import java.util.List;

/**
 * Result of a school search: one page of schools, plus the user's intended and followed schools.
 * The older pickers list one per area instead: the area and its schools.
 */
public class SchoolBaseData {
    private String area;
    private School school;
    private SchoolBean user_choice;
    private List<SchoolBean> collect;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public SchoolBean getUser_choice() {
        return user_choice;
    }

    public void setUser_choice(SchoolBean user_choice) {
        this.user_choice = user_choice;
    }

    public List<SchoolBean> getCollect() {
        return collect;
    }

    public void setCollect(List<SchoolBean> collect) {
        this.collect = collect;
    }
}

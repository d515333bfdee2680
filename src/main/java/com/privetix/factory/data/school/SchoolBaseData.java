package com.privetix.factory.data.school;

import java.util.List;

/**
 * Result of a school search: one page of schools, plus the user's intended and followed schools.
 */
public class SchoolBaseData {
    private School school;
    private SchoolBean user_choice;
    private List<SchoolBean> collect;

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

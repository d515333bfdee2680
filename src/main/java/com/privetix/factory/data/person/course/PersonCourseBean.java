package com.privetix.factory.data.person.course;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's courses (data, with the live room signature user_sig). getMyClass fills
 * systemData and activeData on the client from two such pages.
 */
public class PersonCourseBean {
    private ArrayList<PersonCourseItemBean> data;
    private String user_sig;
    private List<PersonCourseItemBean> systemData;
    private List<PersonCourseItemBean> activeData;

    public ArrayList<PersonCourseItemBean> getData() {
        return data;
    }

    public void setData(ArrayList<PersonCourseItemBean> data) {
        this.data = data;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public List<PersonCourseItemBean> getSystemData() {
        return systemData;
    }

    public void setSystemData(List<PersonCourseItemBean> systemData) {
        this.systemData = systemData;
    }

    public List<PersonCourseItemBean> getActiveData() {
        return activeData;
    }

    public void setActiveData(List<PersonCourseItemBean> activeData) {
        this.activeData = activeData;
    }
}

/*
 * Groups a course index payload into three lists: live and data hold CourseItemBean entries, and
 * banner holds BannerBean entries. Unset fields stay null, and getters hand back the stored list
 * itself, so edits a caller makes show up in this bean.
 */
package com.privetix.factory.data.course.index;

import com.privetix.factory.data.base.BannerBean;

import java.util.ArrayList;

public class CourseIndexBean {

    private ArrayList<CourseItemBean> data;
    private ArrayList<CourseItemBean> live;
    private ArrayList<BannerBean> banner;


    public ArrayList<CourseItemBean> getData() {
        return data;
    }

    public void setData(ArrayList<CourseItemBean> data) {
        this.data = data;
    }

    public ArrayList<CourseItemBean> getLive() {
        return live;
    }

    public void setLive(ArrayList<CourseItemBean> live) {
        this.live = live;
    }

    public ArrayList<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<BannerBean> banner) {
        this.banner = banner;
    }

    @Override
    public String toString() {
        // Prints live before data; a list that was never set prints as null.
        return "CourseIndexBean{" +
                "live=" + live +
                ", data=" + data +
                ", banner=" + banner +
                '}';
    }


}

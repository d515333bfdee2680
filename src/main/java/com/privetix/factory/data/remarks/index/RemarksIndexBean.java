/*
 * Holds a banner list and an item list, both typed as the concrete ArrayList.
 */
package com.privetix.factory.data.remarks.index;

import com.privetix.factory.data.base.BannerBean;

import java.util.ArrayList;

public class RemarksIndexBean {

    private ArrayList<BannerBean> banner;
    private ArrayList<RemarksItemBean> data;

    public ArrayList<BannerBean> getBanner() {
        return banner;
    }

    /**
     * The given list is stored as is, so later changes the caller makes to it show through
     * getBanner.
     */
    public void setBanner(ArrayList<BannerBean> banner) {
        this.banner = banner;
    }

    public ArrayList<RemarksItemBean> getData() {
        return data;
    }

    public void setData(ArrayList<RemarksItemBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RemarksIndexBean{" + "banner=" + banner + ", data=" + data + '}';
    }
}

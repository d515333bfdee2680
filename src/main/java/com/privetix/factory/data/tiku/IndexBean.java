/*
 * Holds an int timing, a survey String and a list of BannerBean.
 */
package com.privetix.factory.data.tiku;

import com.privetix.factory.data.base.BannerBean;

import java.util.List;

public class IndexBean {

    /**
     * timing reads 0 until set. Only the value is stored here; it is not interpreted.
     */
    private int timing;

    private List<BannerBean> banner;
    private String survey;

    public String getSurvey() {
        return survey;
    }

    public void setSurvey(String survey) {
        this.survey = survey;
    }

    public int getTiming() {
        return timing;
    }

    public void setTiming(int timing) {
        this.timing = timing;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

}

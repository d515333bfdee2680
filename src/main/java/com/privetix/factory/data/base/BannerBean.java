package com.privetix.factory.data.base;

/**
 * A banner. bannerImg is a path below the app host; url_type "1" means url is a course id,
 * otherwise url is a web page.
 */
public class BannerBean {
    private String bannerImg;
    private String url;
    private String url_type;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }
}

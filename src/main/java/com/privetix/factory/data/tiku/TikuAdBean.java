package com.privetix.factory.data.tiku;

/**
 * The question bank ad. type "1" opens url, "2" and "3" the course contentId, "4" the article
 * contentId; image is a path below the app host.
 */
public class TikuAdBean {
    private String type;
    private String image;
    private String url;
    private String contentId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}

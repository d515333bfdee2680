/*
 * Holds one article row for a list, with every field as text set through its setters.
 */
package com.privetix.factory.data.remarks.index;

/**
 * An article in a list. image is a path below the image host.
 */
public class RemarksItemBean {
    private String id;
    private String title;
    private String image;
    /**
     * createTime stays in the server's text form, and no date parsing is done here.
     */
    private String createTime;
    /**
     * viewCount is text, so sorting or summing needs parsing first; as strings, "9" sorts after
     * "10".
     */
    private String viewCount;
    /**
     * alt is kept apart from title, and nothing here fills one from the other.
     */
    private String alt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }
}

/*
 * Holds one download-list post as text fields plus a list of relative picture paths, all set
 * through setters.
 */
package com.privetix.factory.data.remarks.index;

import java.util.List;

/**
 * A resource post in the download list; imageContent holds picture paths below the media host.
 */
public class DownDataBean {
    private String id;
    private String title;
    private String dateTime;
    /**
     * viewCount is text, not a number.
     */
    private String viewCount;
    /**
     * imageContent may hold any number of paths, or be empty, or be null when absent. Each path
     * needs the media host in front of it before it can be loaded.
     */
    private List<String> imageContent;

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

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public List<String> getImageContent() {
        return imageContent;
    }

    public void setImageContent(List<String> imageContent) {
        this.imageContent = imageContent;
    }
}

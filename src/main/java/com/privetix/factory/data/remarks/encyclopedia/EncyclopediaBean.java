/*
 * Plain holder for one encyclopedia list entry, filled through its setters. Every field is text,
 * so viewCount must be parsed before any arithmetic, and image must be joined to a host before it
 * is loaded.
 */
package com.privetix.factory.data.remarks.encyclopedia;

/**
 * An encyclopedia article in a list; image is a path below the media host.
 */
public class EncyclopediaBean {
    private String id;
    private String title;
    private String image;
    private String viewCount;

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

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}

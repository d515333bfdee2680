/*
 * Holds one related post; the accessors only read or assign fields. imageContent stays in its
 * serialized text form, and imgList stays null until a caller sets the unpacked list.
 */
package com.privetix.factory.data.remarks.community;

import java.util.ArrayList;
import java.util.List;

/**
 * A related resource post. imageContent is a PHP-serialized list of picture paths, which the
 * adapter unpacks into imgList.
 */
public class CommunityNewsBean {
    private String id;
    private String title;
    private String dateTime;
    /**
     * The view count is kept as text, so it must be parsed before any arithmetic.
     */
    private String viewCount;
    private String imageContent;
    /**
     * Declared as ArrayList rather than List, so the setter only takes an ArrayList, and the list
     * is held by reference.
     */
    private ArrayList<String> imgList;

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

    public String getImageContent() {
        return imageContent;
    }

    public void setImageContent(String imageContent) {
        this.imageContent = imageContent;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }
}

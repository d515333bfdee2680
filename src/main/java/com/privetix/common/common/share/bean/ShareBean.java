/*
 * Mutable description of one share request, filled through setters. shareType chooses which fields
 * matter: title, text, url and titleUrl for text or web shares, and bitmap or imagePath for
 * images. It also carries an Activity reference and a from marker.
 */
package com.privetix.common.common.share.bean;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * What to share. shareType: 1 an image (bitmap, or the file at imagePath), 2 text, 3 a web page
 * (url with title and text).
 */
public class ShareBean {
    private int shareType;
    private String title;
    private String text;
    private String url;
    private String titleUrl;
    private String imagePath;
    private Bitmap bitmap;
    /**
     * The bean holds a plain reference, so the activity stays reachable for as long as the bean
     * does.
     */
    private Activity activity;
    // Marks the screen the share started from.
    private int from;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * from has no getter in this class, so the value can be set but not read back here.
     */
    public void setFrom(int from) {
        this.from = from;
    }
}

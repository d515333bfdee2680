/*
 * Holds the header and body of one article, each as text set through setters.
 */
package com.privetix.factory.data.remarks.encyclopedia.article;

/**
 * The article itself; icon is a path below the prep host, contentText is HTML.
 */
public class ArticleContent {
    private String title;
    private String username;
    /**
     * createTime stays the string the server sends, and no date parsing happens here.
     */
    private String createTime;
    private String icon;
    /**
     * contentText is HTML, so it must go through an HTML renderer or parser rather than be shown
     * as plain text.
     */
    private String contentText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }
}

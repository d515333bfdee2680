/*
 * Holds one notice as five String fields with plain getters and setters. Nothing here acts on
 * type, so the routing it selects is done by the caller, which must compare it with the text "1"
 * or "2".
 */
package com.privetix.factory.data.person.message;

/**
 * A system notice. type "1" opens the course noticeId, "2" opens the web page url.
 */
public class MessageBean {
    private String id;
    private String type;
    private String title;
    private String url;
    private String noticeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}

/*
 * Holds one suggestion to be sent, as four fields with plain getters and setters; nothing is
 * validated here.
 */
package com.privetix.factory.data.feedback;

/**
 * A suggestion; image is a JSON array of the uploaded picture URLs.
 */
public class FeedbackSubParam {
    private int type;
    private String content;
    private String contact;
    /**
     * A single String rather than a list, so the caller must turn the URLs into the JSON array
     * text before setting it.
     */
    private String image;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

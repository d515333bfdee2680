/*
 * Holds one resource post with two parallel lists; the accessors only read or assign fields, and
 * nothing checks that the lists have the same length.
 */
package com.privetix.factory.data.remarks.community;

import java.util.List;

/**
 * A resource post; datum holds the download links and datumTitle their names.
 */
public class CommunityResourceDetailBean {
    private String title;
    private String content;
    private String nickname;
    private String dateTime;
    private String image;
    /**
     * Paired by index with datumTitle: the link at position i goes with the name at position i. A
     * caller should walk only up to the shorter length to avoid an IndexOutOfBoundsException; for
     * example, 3 links with 2 names give 2 pairs.
     */
    private List<String> datum;
    private List<String> datumTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getDatum() {
        return datum;
    }

    public void setDatum(List<String> datum) {
        this.datum = datum;
    }

    public List<String> getDatumTitle() {
        return datumTitle;
    }

    public void setDatumTitle(List<String> datumTitle) {
        this.datumTitle = datumTitle;
    }
}

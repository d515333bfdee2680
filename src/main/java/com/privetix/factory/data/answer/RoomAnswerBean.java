/*
 * Holds one room message as plain mutable string fields, read and written through getters and
 * setters with no checks or derived values. Three constructors give an empty instance, one seeded
 * with content, and one seeded with id and content. Every field a constructor skips stays null
 * until its setter runs.
 */
package com.privetix.factory.data.answer;

/**
 * A message of a question room (the question itself comes first). label "1" marks the adopted
 * answer.
 */
public class RoomAnswerBean {
    private String id;
    private String uid;
    private String nickname;
    private String image;
    private String content;
    /**
     * Kept as a String, so the adopted mark is the text "1". A null label, the default, is not "1"
     * and leaves the message unmarked.
     */
    private String label;
    private String showTime;
    private String type;

    public RoomAnswerBean() {
    }

    /**
     * Sets only content; id, uid and every other field stay null.
     */
    public RoomAnswerBean(String content) {
        this.content = content;
    }

    /**
     * Sets id and content; the author fields uid, nickname and image stay null until set.
     */
    public RoomAnswerBean(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Holds one decoded socket message as flat string fields with getters and setters and no checks.
 * Every field stays null until set, including type, so a reader comparing type should call equals
 * on the constant or test for null first.
 */
package com.privetix.factory.data.answer;

/**
 * A message pushed by the room socket. type is one of handshake, login, message or label.
 */
public class RoomReceiveData {
    /**
     * Kept as a String rather than an enum, so a value outside the four named ones is stored as
     * is.
     */
    private String type;
    private String uid;
    private String nickname;
    private String content;
    private String contentId;
    private String level;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}

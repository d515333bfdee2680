/*
 * Holds the fields of one outgoing socket message as plain strings with getters and setters and no
 * checks. It shares type, level, content and contentId with RoomReceiveData. It adds questionId
 * and has no uid or nickname fields. Unset fields stay null.
 */
package com.privetix.factory.data.answer;

/**
 * A message written to the room socket as JSON.
 */
public class RoomSendBean {
    private String type;
    private String questionId;
    private String level;
    private String content;
    private String contentId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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
}

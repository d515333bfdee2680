/*
 * Holds the login frame's type, questionId and content as plain strings with getters and setters.
 * It is RoomSendBean without level and contentId, and every field stays null until set.
 */
package com.privetix.factory.data.answer;

/**
 * The login frame written to the room socket as JSON.
 */
public class RoomTypeBean {
    private String type;
    private String questionId;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

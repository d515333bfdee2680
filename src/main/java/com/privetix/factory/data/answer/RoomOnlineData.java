package com.privetix.factory.data.answer;

/**
 * A comment posted to a room (sent as form fields). status "1" when the question has an adopted
 * answer; zwStatus "1" for a follow-up question.
 */
public class RoomOnlineData {
    private String uid;
    private String questionId;
    private String status;
    private String type;
    private String zwStatus;
    private String content;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZwStatus() {
        return zwStatus;
    }

    public void setZwStatus(String zwStatus) {
        this.zwStatus = zwStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

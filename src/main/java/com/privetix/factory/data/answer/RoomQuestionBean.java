/*
 * Carries the asked question of a room with its asker's uid and nickname and a showTime kept as
 * text. All four fields are plain strings with getters and setters and no checks, so each stays
 * null until set.
 */
package com.privetix.factory.data.answer;

public class RoomQuestionBean {
    private String uid;
    private String nickname;
    private String question;
    private String showTime;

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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}

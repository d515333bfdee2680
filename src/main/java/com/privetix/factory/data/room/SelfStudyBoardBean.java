/*
 * Holds one ranked row of a study-time board, set through setters.
 */
package com.privetix.factory.data.room;

/**
 * A row of the study time board. isSelf == 1 for the user's own row.
 */
public class SelfStudyBoardBean {
    /**
     * ranking is an int position on the board and defaults to 0 when not sent.
     */
    private int ranking;
    private String nickname;
    private String image;
    /**
     * studyTime is text, so any sum or comparison needs parsing first.
     */
    private String studyTime;
    /**
     * isSelf is an int flag that defaults to 0, so rows lacking it read as other users.
     */
    private int isSelf;

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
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

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }
}

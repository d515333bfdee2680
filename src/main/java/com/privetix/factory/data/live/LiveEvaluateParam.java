/*
 * Collects a lesson rating to be sent, in fields filled through setters. No method checks ranges
 * or links fields together, so keeping score consistent with scoreArr is left to the caller.
 */
package com.privetix.factory.data.live;

import java.util.List;

/**
 * A rating of a live lesson; scoreArr holds one score per rated item.
 */
public class LiveEvaluateParam {
    private String commId;
    private String content;
    private String contentTeacher;
    /**
     * An int, so it reads 0 until set; 0 can't be told apart from a missing score here.
     */
    private int score;
    private int uid;
    /**
     * Stored and returned by reference; the boxed Integer elements may be null, and unboxing a
     * null element throws.
     */
    private List<Integer> scoreArr;
    private int roomId;
    /**
     * A long rather than an int, so it can hold larger values; this class doesn't fix the unit.
     */
    private long duration;

    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentTeacher() {
        return contentTeacher;
    }

    public void setContentTeacher(String contentTeacher) {
        this.contentTeacher = contentTeacher;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public List<Integer> getScoreArr() {
        return scoreArr;
    }

    public void setScoreArr(List<Integer> scoreArr) {
        this.scoreArr = scoreArr;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

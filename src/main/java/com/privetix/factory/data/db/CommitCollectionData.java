/*
 * Holds one favourite-question row with int id, uid, questionId and exerciseState and a long
 * createTime, all through plain getters and setters. Every field is primitive, so an unset one
 * reads as 0 and none can be null.
 */
package com.privetix.factory.data.db;

/**
 * A favourite question, as uploaded to and downloaded from the record sync file. createTime is in
 * seconds.
 */
public class CommitCollectionData {
    private int id;
    private int uid;
    private int questionId;
    private int exerciseState;
    /**
     * Seconds, as in the other Commit rows; a millisecond clock value must be divided by 1000
     * first.
     */
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getExerciseState() {
        return exerciseState;
    }

    public void setExerciseState(int exerciseState) {
        this.exerciseState = exerciseState;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

/*
 * Holds one chosen-subject row with plain getters and setters: int id, uid, cateId and
 * exerciseState and a long createTime. All are primitives, so unset ones read as 0 rather than
 * null.
 */
package com.privetix.factory.data.db;

/**
 * A subject the user chose, in the record sync file. createTime is in seconds.
 */
public class CommitUserSubjectData {
    private int id;
    private int uid;
    /**
     * Spelled cateId here while CommitAnswerQuestionData uses catId, so code copying between the
     * two maps them by hand.
     */
    private int cateId;
    private int exerciseState;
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

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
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

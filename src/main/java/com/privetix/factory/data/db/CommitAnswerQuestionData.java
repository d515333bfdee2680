/*
 * Holds one answered-question row of the sync record with plain getters and setters. All ids,
 * flags and counters are ints and createTime is a long, so none can be null and an unset one reads
 * as 0. No method checks ranges or relations between the ids.
 */
package com.privetix.factory.data.db;

/**
 * One answered question in the record sync file. correct and libType are flags kept as ints;
 * createTime is in seconds.
 */
public class CommitAnswerQuestionData {
    private int id;
    private int uid;
    private int catId;
    private int knowId;
    private int questionId;
    private int singleId;
    /**
     * The only String field, so answer alone can be null; every other field defaults to 0.
     */
    private String answer;
    /**
     * Kept as an int rather than a boolean, so any value, not only 0 and 1, is stored unchanged.
     */
    private int correct;
    private int libType;
    private int useTime;
    private int exerciseState;
    private int manageId;
    /**
     * Seconds, not milliseconds: a value from System.currentTimeMillis() must be divided by 1000
     * before it goes here.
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

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getKnowId() {
        return knowId;
    }

    public void setKnowId(int knowId) {
        this.knowId = knowId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getLibType() {
        return libType;
    }

    public void setLibType(int libType) {
        this.libType = libType;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public int getExerciseState() {
        return exerciseState;
    }

    public void setExerciseState(int exerciseState) {
        this.exerciseState = exerciseState;
    }

    public int getManageId() {
        return manageId;
    }

    public void setManageId(int manageId) {
        this.manageId = manageId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

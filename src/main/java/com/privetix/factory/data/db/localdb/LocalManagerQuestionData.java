/*
 * Holds int id, catId, manageId and questionId plus a string createTime, through plain getters and
 * setters with no checks.
 */
package com.privetix.factory.data.db.localdb;

/**
 * createTime comes as a numeric string.
 */
public class LocalManagerQuestionData {
    private int id;
    private int catId;
    private int manageId;
    private int questionId;
    /**
     * Text, unlike the long createTime of LocalQuestionData, so code mixing the two must parse it.
     * For example, Long.parseLong("123") gives 123, while a null or non-numeric value throws
     * NumberFormatException.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getManageId() {
        return manageId;
    }

    public void setManageId(int manageId) {
        this.manageId = manageId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

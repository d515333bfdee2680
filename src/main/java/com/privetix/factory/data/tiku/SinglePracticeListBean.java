/*
 * Describes one entry in a practice list. It holds ids and counters, a float correct_percent, and
 * two package-private booleans, isMock and isManager. Every accessor stores or returns its value
 * unchanged, with no checks or derived values, so any relation between fields is up to the code
 * that fills them. Unlike QuestionData, isMock here returns the stored flag rather than testing
 * catId. It implements Serializable, so instances can be passed in serialized form.
 */
package com.privetix.factory.data.tiku;

import java.io.Serializable;

public class SinglePracticeListBean implements Serializable {

    /**
     * Numeric ids and counters default to 0 until set, and title stays null.
     */
    private int id;
    private String title;
    private int type;
    private int catId;
    private int startType;
    /**
     * doneNum and allNum are set independently. Nothing here keeps doneNum at or below allNum or
     * computes a ratio from them.
     */
    private int doneNum;
    private int allNum;
    private int questionId;
    private int mockId;

    /**
     * singleId, showIndex and showQuestionId are plain stored ints that no other member reads.
     */
    private int singleId;
    private int showIndex;
    private int showQuestionId;

    public float getCorrect_percent() {
        return correct_percent;
    }

    public void setCorrect_percent(float correct_percent) {
        this.correct_percent = correct_percent;
    }

    /**
     * correct_percent is declared after its accessors. It is a float defaulting to 0.0 and is set
     * directly, not computed from doneNum or allNum.
     */
    private float correct_percent;

    public boolean isMock() {
        return isMock;
    }

    public void setMock(boolean mock) {
        isMock = mock;
    }

    /**
     * isMock has package-private access and defaults to false. Its public accessors return and
     * replace it as is.
     */
    boolean isMock;

    public int getManageId() {
        return manageId;
    }

    public void setManageId(int manageId) {
        this.manageId = manageId;
    }

    /**
     * manageId is declared after its accessors and defaults to 0.
     */
    private int manageId;

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    /**
     * isManager has package-private access and defaults to false until setManager is called.
     */
    boolean isManager;

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getDoneNum() {
        return doneNum;
    }

    public void setDoneNum(int doneNum) {
        this.doneNum = doneNum;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public int getShowQuestionId() {
        return showQuestionId;
    }

    public void setShowQuestionId(int showQuestionId) {
        this.showQuestionId = showQuestionId;
    }

    @Override
    public String toString() {
        // Prints only the first nine fields, ending with mockId under the key "mockid". The fields
        // after it, such as singleId, the show fields, correct_percent and the two flags, do not
        // appear.
        return "SinglePracticeListBean{" + "id=" + id + ", title='" + title + '\'' + ", type=" + type + ", catId=" + catId + ", startType=" + startType + ", doneNum=" + doneNum + ", allNum=" + allNum + ", questionId=" + questionId + ", mockid=" + mockId + '}';
    }
}

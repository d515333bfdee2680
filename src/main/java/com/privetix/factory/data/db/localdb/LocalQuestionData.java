/*
 * Holds one question row through plain getters and setters with no checks. The ints default to 0,
 * the strings to null, and createTime and updateTime are longs. singleId, knowId, catId and mockId
 * are plain ints; nothing here checks that they name existing rows.
 */
package com.privetix.factory.data.db.localdb;

/**
 * One row of the question bank update. choice holds the options separated by CRLF.
 */
public class LocalQuestionData {
    private int id;
    private String inputUser;
    private int singleId;
    private String details;
    private String answer;
    private String title;
    /**
     * Split on "\r\n" to get the options: "A\r\nB\r\nC" gives three. Splitting on "\n" alone would
     * leave a trailing "\r" on every option but the last. Check choice for null first, since
     * calling split on null throws NullPointerException.
     */
    private String choice;
    private int number;
    private long createTime;
    /**
     * Kept apart from createTime; nothing here keeps updateTime at or after createTime.
     */
    private long updateTime;
    private int knowId;
    private int catId;
    private int level;
    private int type;
    private int mockId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInputUser() {
        return inputUser;
    }

    public void setInputUser(String inputUser) {
        this.inputUser = inputUser;
    }

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getKnowId() {
        return knowId;
    }

    public void setKnowId(int knowId) {
        this.knowId = knowId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }
}

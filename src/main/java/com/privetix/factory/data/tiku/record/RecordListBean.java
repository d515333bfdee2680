/*
 * Holds one answer record. It carries a question id, several grouping ids (mockId, catId,
 * singleId, subId, manageId), the answer given and its createTime. It also records whether the
 * answer was right, a readType, and the text fields orl1 to orl4. All int fields default to 0 and
 * all strings to null until set.
 */
package com.privetix.factory.data.tiku.record;

public class RecordListBean {
    public RecordListBean() {
    }

    /**
     * id : 13024422
     * questionId : 45621
     * answer : B
     * createTime : 2020-03-18 15:30
     * correct : 0
     * mockId : 1
     * catId : 0
     * singleId : 45620
     * title : <p>What they pay <span class="block-blank">____</span> on salaries for these employees . _______ rights</p>
     * subId : 3
     * type : true_false
     */

    private int id;
    private int questionId;
    private String answer;
    /**
     * Kept as a string; the class neither parses nor checks its format.
     */
    private String createTime;
    /**
     * A new bean starts at 0, which this field's own comment reads as wrong. A record must
     * therefore set correct explicitly to show right or skipped.
     */
    private int correct;//0错误，1正确,2跳过
    private int mockId;
    private int catId;
    private int singleId;
    private String title;
    private int subId;
    /**
     * A String here, such as the true_false in the sample above, unlike the int type of
     * TiKuIndexCatBean.
     */
    private String type;
    private int manageId;
    private int readType;
    /**
     * orl1 to orl4 are plain strings with no format enforced, and none of them appears in
     * toString.
     */
    private String orl1;
    private String orl2;
    private String orl3;
    private String orl4;

    public int getManageId() {
        return manageId;
    }

    public void setManageId(int manageId) {
        this.manageId = manageId;
    }

    public int getReadType() {
        return readType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public String getOrl1() {
        return orl1;
    }

    public void setOrl1(String orl1) {
        this.orl1 = orl1;
    }

    public String getOrl2() {
        return orl2;
    }

    public void setOrl2(String orl2) {
        this.orl2 = orl2;
    }

    public String getOrl3() {
        return orl3;
    }

    public void setOrl3(String orl3) {
        this.orl3 = orl3;
    }

    public String getOrl4() {
        return orl4;
    }

    public void setOrl4(String orl4) {
        this.orl4 = orl4;
    }

    /**
     * Omits manageId, readType and orl1 to orl4, so two records that differ only in those fields
     * print the same.
     */
    @Override
    public String toString() {
        return "RecordListBean{" +
                "id=" + id +
                ", questionId=" + questionId +
                ", answer='" + answer + '\'' +
                ", createTime='" + createTime + '\'' +
                ", correct=" + correct +
                ", mockId=" + mockId +
                ", catId=" + catId +
                ", singleId=" + singleId +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", subId=" + subId +
                '}';
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCorrect() {
        return correct;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getSingleId() {
        return singleId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

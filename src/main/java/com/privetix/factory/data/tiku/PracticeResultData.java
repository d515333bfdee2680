/*
 * Holds one finished practice or mock exam: ids, display text, counts, score, time and the
 * answered questions. Every field is plain storage with a getter and setter, and nothing is
 * computed or checked. Score, counts and time therefore stay as the strings supplied, and callers
 * must parse them.
 */
package com.privetix.factory.data.tiku;

import java.util.List;

/**
 * The result of a practice: counts, score and useTime (seconds) as text, and the questions with
 * the user's answers. For a mock exam it is the answer_mock part of MockResultBean.
 */
public class PracticeResultData {
    /**
     * catId and mockId are ints that default to 0, so an unset id cannot be told apart from a real
     * id 0.
     */
    private int catId;
    private int mockId;
    private String catName;
    private String title;
    /**
     * Text, not a number, so a comparison or a sum needs a parse first.
     */
    private String score;
    /**
     * Like wrong_key and question_num, this is held as text and read back unchanged.
     */
    private String right_key;
    private String wrong_key;
    /**
     * A caller converting "125" gets 125 seconds, which is 2 minutes and 5 seconds.
     */
    private String useTime;
    private String question_num;
    /**
     * Null until set; the getter hands back the stored list itself, so changes to it are seen by
     * every holder of this object.
     */
    private List<QuestionData> questionData;

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRight_key() {
        return right_key;
    }

    public void setRight_key(String right_key) {
        this.right_key = right_key;
    }

    public String getWrong_key() {
        return wrong_key;
    }

    public void setWrong_key(String wrong_key) {
        this.wrong_key = wrong_key;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(String question_num) {
        this.question_num = question_num;
    }

    public List<QuestionData> getQuestionData() {
        return questionData;
    }

    public void setQuestionData(List<QuestionData> questionData) {
        this.questionData = questionData;
    }
}

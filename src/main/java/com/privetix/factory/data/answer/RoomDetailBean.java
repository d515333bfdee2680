package com.privetix.factory.data.answer;

import java.util.List;

/**
 * A question room: level "1" when an answer was adopted, integral the reward, question the asked
 * question and content the answers so far.
 */
public class RoomDetailBean {
    private String questionId;
    private String level;
    private String integral;
    private RoomQuestionBean question;
    private List<RoomAnswerBean> content;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public RoomQuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(RoomQuestionBean question) {
        this.question = question;
    }

    public List<RoomAnswerBean> getContent() {
        return content;
    }

    public void setContent(List<RoomAnswerBean> content) {
        this.content = content;
    }
}

package com.privetix.factory.data.answer;

import android.text.TextUtils;

/**
 * A new question, sent as form fields. integral is the offered reward.
 */
public class SubRoomQuestionParam {
    private String question;
    private String section;
    private String integral;

    /**
     * True once the question text and its section are filled in.
     */
    public boolean isReady() {
        return !TextUtils.isEmpty(question) && !TextUtils.isEmpty(section);
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}

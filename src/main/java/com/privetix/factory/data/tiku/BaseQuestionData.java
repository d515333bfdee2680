/*
 * Holds one list of questions; getQuestions returns the stored list itself, or null until
 * setQuestions is called.
 */
package com.privetix.factory.data.tiku;

import java.util.List;

/**
 * The questions of a mock exam.
 */
public class BaseQuestionData {
    private List<QuestionData> questions;

    public List<QuestionData> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionData> questions) {
        this.questions = questions;
    }
}

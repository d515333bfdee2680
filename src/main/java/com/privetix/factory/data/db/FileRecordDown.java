/*
 * Holds the same four kinds of commit lists as FileRecord, but names two of its fields
 * answer_question and answer_single while keeping the accessors getQuestion and getSingle and
 * their setters. Code that uses the accessors can treat both classes alike, but anything that
 * binds by field name sees different keys.
 */
package com.privetix.factory.data.db;

import java.io.Serializable;
import java.util.List;

public class FileRecordDown implements Serializable {

    /**
     * Has the same value as in FileRecord, but the class names differ, so Java serialization never
     * reads one class as the other.
     */
    private static final long serialVersionUID = 6928021774600103015L;
    private List<CommitCollectionData> collect; //收藏
    private List<CommitAnswerQuestionData> answer_question;
    private List<CommitAnswerSingleData> answer_single;
    private List<CommitUserSubjectData> subject;


    public List<CommitUserSubjectData> getSubject() {
        return subject;
    }

    public void setSubject(List<CommitUserSubjectData> subject) {
        this.subject = subject;
    }

    public List<CommitCollectionData> getCollect() {
        return collect;
    }

    public void setCollect(List<CommitCollectionData> collect) {
        this.collect = collect;
    }

    public List<CommitAnswerQuestionData> getQuestion() {
        return answer_question;
    }

    public void setQuestion(List<CommitAnswerQuestionData> answer_question) {
        this.answer_question = answer_question;
    }

    public List<CommitAnswerSingleData> getSingle() {
        return answer_single;
    }

    public void setSingle(List<CommitAnswerSingleData> answer_single) {
        this.answer_single = answer_single;
    }
}

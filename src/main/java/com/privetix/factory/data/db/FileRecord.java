/*
 * Bundles four lists of commit records: collections, answered questions, answered single items and
 * user subjects. It matches FileRecordDown field for field, but uses the names question and
 * single, and it shares the same serialVersionUID value.
 */
package com.privetix.factory.data.db;

import java.io.Serializable;
import java.util.List;

public class FileRecord implements Serializable {

    /**
     * Java serialization of a whole record succeeds only if every element in these lists is also
     * serializable.
     */
    private static final long serialVersionUID = 6928021774600103015L;
    private List<CommitCollectionData> collect; //收藏
    private List<CommitAnswerQuestionData> question;
    private List<CommitAnswerSingleData> single;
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
        return question;
    }

    public void setQuestion(List<CommitAnswerQuestionData> question) {
        this.question = question;
    }

    public List<CommitAnswerSingleData> getSingle() {
        return single;
    }

    public void setSingle(List<CommitAnswerSingleData> single) {
        this.single = single;
    }
}

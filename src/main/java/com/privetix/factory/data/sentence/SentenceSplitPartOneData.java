/*
 * Holds an int id plus three word lists for subject, predicate and object, all of the same element
 * type.
 */
package com.privetix.factory.data.sentence;

import java.util.List;

public class SentenceSplitPartOneData {

    private int id;
    /**
     * Each list is stored by reference and stays null until set. Callers need a null check before
     * iterating.
     */
    private List<SentenceChooseWordData> subject;
    private List<SentenceChooseWordData> predicate;
    private List<SentenceChooseWordData> object;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<SentenceChooseWordData> getSubject() {
        return subject;
    }

    public void setSubject(List<SentenceChooseWordData> subject) {
        this.subject = subject;
    }

    public List<SentenceChooseWordData> getPredicate() {
        return predicate;
    }

    public void setPredicate(List<SentenceChooseWordData> predicate) {
        this.predicate = predicate;
    }

    public List<SentenceChooseWordData> getObject() {
        return object;
    }

    public void setObject(List<SentenceChooseWordData> object) {
        this.object = object;
    }
}

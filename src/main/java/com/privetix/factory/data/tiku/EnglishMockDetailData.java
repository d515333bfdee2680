/*
 * Groups questions into five sections: cloze, readinga, readingb, translate and writing. Each
 * section is a list of QuestionData, and the group carries a category id. It implements
 * Serializable, and QuestionData does too, so the object can travel in serialized form when its
 * lists are serializable.
 */
package com.privetix.factory.data.tiku;

import java.io.Serializable;
import java.util.List;

public class EnglishMockDetailData implements Serializable {

    /**
     * catId is a String here, while QuestionData.catId is an int, so moving a value between them
     * needs a conversion.
     */
    private String catId;
    /**
     * Each section list is null until set, and the sections are independent of each other.
     */
    private List<QuestionData> cloze;
    private List<QuestionData> readinga;
    private List<QuestionData> readingb;
    private List<QuestionData> translate;
    private List<QuestionData> writing;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public List<QuestionData> getCloze() {
        return cloze;
    }

    public void setCloze(List<QuestionData> cloze) {
        this.cloze = cloze;
    }

    public List<QuestionData> getReadinga() {
        return readinga;
    }

    public void setReadinga(List<QuestionData> readinga) {
        this.readinga = readinga;
    }

    public List<QuestionData> getReadingb() {
        return readingb;
    }

    public void setReadingb(List<QuestionData> readingb) {
        this.readingb = readingb;
    }

    public List<QuestionData> getTranslate() {
        return translate;
    }

    public void setTranslate(List<QuestionData> translate) {
        this.translate = translate;
    }

    public List<QuestionData> getWriting() {
        return writing;
    }

    public void setWriting(List<QuestionData> writing) {
        this.writing = writing;
    }
}

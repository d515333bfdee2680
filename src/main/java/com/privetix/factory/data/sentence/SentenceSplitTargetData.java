/*
 * Describes one sentence: an id, the sentence text, word and sentence counts, a collect flag and a
 * list of word entries.
 */
package com.privetix.factory.data.sentence;

import java.util.List;

public class SentenceSplitTargetData {

    private int id;
    /**
     * words_count and sentence_count are set directly. They are not computed from the sentence
     * text or from the size of words_apart, so nothing here keeps them consistent.
     */
    private int words_count;
    private int sentence_count;
    private String sentence;
    /**
     * is_collect is an int, not a boolean, and reads 0 until set.
     */
    private int is_collect;
    /**
     * words_apart holds WordSimpleIntroData items and is null until set.
     */
    private List<WordSimpleIntroData> words_apart;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWords_count() {
        return words_count;
    }

    public void setWords_count(int words_count) {
        this.words_count = words_count;
    }

    public int getSentence_count() {
        return sentence_count;
    }

    public void setSentence_count(int sentence_count) {
        this.sentence_count = sentence_count;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public List<WordSimpleIntroData> getWords_apart() {
        return words_apart;
    }

    public void setWords_apart(List<WordSimpleIntroData> words_apart) {
        this.words_apart = words_apart;
    }
}

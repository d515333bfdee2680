/*
 * Holds one studied sentence for a day's record, set through setters.
 */
package com.privetix.factory.data.sentence;

/**
 * A sentence studied on a day; words_num is its number of rare words.
 */
public class LearnRecordLineData {
    private int id;
    private String sentence;
    /**
     * is_collect is an int flag that defaults to 0.
     */
    private int is_collect;
    /**
     * words_num is a count, so 0 means no rare words are listed, which is also what an absent
     * field gives.
     */
    private int words_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getWords_num() {
        return words_num;
    }

    public void setWords_num(int words_num) {
        this.words_num = words_num;
    }
}

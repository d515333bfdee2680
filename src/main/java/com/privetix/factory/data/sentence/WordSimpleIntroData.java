package com.privetix.factory.data.sentence;

/**
 * A rare word of a sentence; collect == 1 when the user collected it.
 */
public class WordSimpleIntroData {
    private String words;
    private int collect;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}

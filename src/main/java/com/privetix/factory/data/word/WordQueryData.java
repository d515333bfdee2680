package com.privetix.factory.data.word;

/**
 * The explanation of a word tapped in a sentence.
 */
public class WordQueryData {
    private WordInfoBean words;

    public WordInfoBean getWords() {
        return words;
    }

    public void setWords(WordInfoBean words) {
        this.words = words;
    }
}

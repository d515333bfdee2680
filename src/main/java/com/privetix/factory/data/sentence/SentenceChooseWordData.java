package com.privetix.factory.data.sentence;

/**
 * A word picked in a sentence: startposition is its offset in the sentence, content its text.
 */
public class SentenceChooseWordData {
    private int startposition;
    private String content;

    public SentenceChooseWordData() {
    }

    public SentenceChooseWordData(int startposition, String content) {
        this.startposition = startposition;
        this.content = content;
    }

    public int getStartposition() {
        return startposition;
    }

    public void setStartposition(int startposition) {
        this.startposition = startposition;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds one collected sentence for a list, set through setters.
 */
package com.privetix.factory.data.sentence;

/**
 * A collected sentence; articleId is its id as text.
 */
public class SentenceLineData {
    private String articleId;
    private String title;
    /**
     * words_count is an int and is 0 when absent. articleId stays text here while
     * SentenceWordCollectData.WordBean keeps its id as an int, so matching the two needs a
     * conversion.
     */
    private int words_count;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWords_count() {
        return words_count;
    }

    public void setWords_count(int words_count) {
        this.words_count = words_count;
    }
}

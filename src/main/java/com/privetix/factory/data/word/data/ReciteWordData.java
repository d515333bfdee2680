/*
 * Combines the word to recite, as a WordDetailInfo, with the previous word, a collected flag and
 * four progress counts for the day. Review and recite each have a done count and a needed count.
 * Progress reads as reviewWordsNum of needReviewWordsNum and reciteWordsNum of needReciteWordsNum;
 * e.g. 12 of 20 leaves 8.
 */
package com.privetix.factory.data.word.data;

import com.privetix.factory.data.word.WordDetailInfo;

/**
 * The word to recite now with the day's progress; isCollect is true when the user collected it.
 */
public class ReciteWordData {
    private WordDetailInfo wordsInfo;
    /**
     * Separate from the lastWords inside wordsInfo; the two are not linked here, so setting one
     * leaves the other unchanged.
     */
    private WordDetailInfo.LastWords lastWords;
    /**
     * A boolean, unlike WordInfoBean.isCollect, which is text that is non-empty when collected.
     */
    private boolean isCollect;
    /**
     * All four counts default to 0; nothing here keeps a done count at or below its needed count.
     */
    private int reviewWordsNum;
    private int needReviewWordsNum;
    private int reciteWordsNum;
    private int needReciteWordsNum;

    public WordDetailInfo getWordsInfo() {
        return wordsInfo;
    }

    public void setWordsInfo(WordDetailInfo wordsInfo) {
        this.wordsInfo = wordsInfo;
    }

    public WordDetailInfo.LastWords getLastWords() {
        return lastWords;
    }

    public void setLastWords(WordDetailInfo.LastWords lastWords) {
        this.lastWords = lastWords;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public int getReviewWordsNum() {
        return reviewWordsNum;
    }

    public void setReviewWordsNum(int reviewWordsNum) {
        this.reviewWordsNum = reviewWordsNum;
    }

    public int getNeedReviewWordsNum() {
        return needReviewWordsNum;
    }

    public void setNeedReviewWordsNum(int needReviewWordsNum) {
        this.needReviewWordsNum = needReviewWordsNum;
    }

    public int getReciteWordsNum() {
        return reciteWordsNum;
    }

    public void setReciteWordsNum(int reciteWordsNum) {
        this.reciteWordsNum = reciteWordsNum;
    }

    public int getNeedReciteWordsNum() {
        return needReciteWordsNum;
    }

    public void setNeedReciteWordsNum(int needReciteWordsNum) {
        this.needReciteWordsNum = needReciteWordsNum;
    }
}

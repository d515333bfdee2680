/*
 * Describes one word pack and the user's progress in it: id, name and size as text, several int
 * counters, and a nested WordReciteInfo with the recite state and the last group of WordInfoBean
 * words. WordHomeData holds a list of these. Every field defaults to null or 0 until set, so an
 * unset WordReciteInfo reads as state 0.
 */
package com.privetix.factory.data.word;

import java.util.List;

/**
 * A word pack with the user's progress in it. wordsNum is the pack size as text.
 */
public class PackInfoBean {
    /**
     * Text, while userRecite and the counters are ints.
     */
    private String categoryId;
    private String name;
    /**
     * Comparing it with the int counters needs a parse first, e.g. "300" becomes 300.
     */
    private String wordsNum;
    private int userRecite;
    /**
     * newNum, reviewNum and notNum are independent ints; nothing here keeps their sum equal to the
     * pack size.
     */
    private int newNum;
    private int reviewNum;
    private int notNum;
    private int times;
    private int reciteUserNum;
    /**
     * Null until set, so a caller reading getWordReciteInfo().getType() must check for null first.
     */
    private WordReciteInfo wordReciteInfo;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWordsNum() {
        return wordsNum;
    }

    public void setWordsNum(String wordsNum) {
        this.wordsNum = wordsNum;
    }

    public int getUserRecite() {
        return userRecite;
    }

    public void setUserRecite(int userRecite) {
        this.userRecite = userRecite;
    }

    public int getNewNum() {
        return newNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getNotNum() {
        return notNum;
    }

    public void setNotNum(int notNum) {
        this.notNum = notNum;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getReciteUserNum() {
        return reciteUserNum;
    }

    public void setReciteUserNum(int reciteUserNum) {
        this.reciteUserNum = reciteUserNum;
    }

    public WordReciteInfo getWordReciteInfo() {
        return wordReciteInfo;
    }

    public void setWordReciteInfo(WordReciteInfo wordReciteInfo) {
        this.wordReciteInfo = wordReciteInfo;
    }

    /**
     * type is the recite order state (0 not started, 4 today's task done); words is the last
     * recited group.
     */
    public static class WordReciteInfo {
        private int type;
        /**
         * Null when no group was set; otherwise it is the list reference as given, not a copy.
         */
        private List<WordInfoBean> words;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<WordInfoBean> getWords() {
            return words;
        }

        public void setWords(List<WordInfoBean> words) {
            this.words = words;
        }
    }
}

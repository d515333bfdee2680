/*
 * Holds one word's full details for the recite screen: the Words entry, a flat list of example
 * sentences, the same Sentence type grouped by part of speech in LowSentence, and the LastWords
 * entry. Every class here is Serializable with serialVersionUID 1. The whole tree can therefore go
 * through Java serialization as long as the list implementations are serializable too.
 * ReciteWordData wraps an instance and also carries a LastWords of its own.
 */
package com.privetix.factory.data.word;

import java.io.Serializable;
import java.util.List;

/**
 * A word with its example sentences (sentence) and sentences grouped by part of speech
 * (lowSentence). The recite screen adds lastWords, the word recited before it.
 */
public class WordDetailInfo implements Serializable {
    /**
     * All four nested classes keep this at 1 as well. Adding a field without changing it still
     * lets older serialized data load, with the new field at its default.
     */
    private static final long serialVersionUID = 1L;

    private Words words;
    /**
     * Uses the same Sentence type as LowSentence.content, so both lists hold objects of the same
     * shape.
     */
    private List<Sentence> sentence;
    private List<LowSentence> lowSentence;
    /**
     * Null until setLastWords runs.
     */
    private LastWords lastWords;

    public Words getWords() {
        return words;
    }

    public void setWords(Words words) {
        this.words = words;
    }

    public List<Sentence> getSentence() {
        return sentence;
    }

    public void setSentence(List<Sentence> sentence) {
        this.sentence = sentence;
    }

    public List<LowSentence> getLowSentence() {
        return lowSentence;
    }

    public void setLowSentence(List<LowSentence> lowSentence) {
        this.lowSentence = lowSentence;
    }

    public LastWords getLastWords() {
        return lastWords;
    }

    public void setLastWords(LastWords lastWords) {
        this.lastWords = lastWords;
    }

    /**
     * isCollected is set on the client from ReciteWordData.
     */
    public static class Words implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Text, like the id of WordInfoBean and WordSimpleInfoBean.
         */
        private String id;
        private String word;
        private String phonetic_us;
        private String us_audio;
        private String translate;
        /**
         * Defaults to false; unlike WordInfoBean's text isCollect, this is a boolean.
         */
        private boolean isCollected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getPhonetic_us() {
            return phonetic_us;
        }

        public void setPhonetic_us(String phonetic_us) {
            this.phonetic_us = phonetic_us;
        }

        public String getUs_audio() {
            return us_audio;
        }

        public void setUs_audio(String us_audio) {
            this.us_audio = us_audio;
        }

        public String getTranslate() {
            return translate;
        }

        public void setTranslate(String translate) {
            this.translate = translate;
        }

        public boolean isCollected() {
            return isCollected;
        }

        public void setCollected(boolean isCollected) {
            this.isCollected = isCollected;
        }
    }

    /**
     * An example sentence; word is the word to highlight in it.
     */
    public static class Sentence implements Serializable {
        private static final long serialVersionUID = 1L;

        private String english;
        private String chinese;
        /**
         * Null when there is nothing to highlight; english is stored unchanged, so finding the
         * word inside it is left to the caller.
         */
        private String word;

        public String getEnglish() {
            return english;
        }

        public void setEnglish(String english) {
            this.english = english;
        }

        public String getChinese() {
            return chinese;
        }

        public void setChinese(String chinese) {
            this.chinese = chinese;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    /**
     * The example sentences of one part of speech (type, may be empty).
     */
    public static class LowSentence implements Serializable {
        private static final long serialVersionUID = 1L;

        private String type;
        /**
         * The same Sentence type as WordDetailInfo.sentence; it is null if never set.
         */
        private List<Sentence> content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Sentence> getContent() {
            return content;
        }

        public void setContent(List<Sentence> content) {
            this.content = content;
        }
    }

    /**
     * type == 1 selects the status icon next to it.
     */
    public static class LastWords implements Serializable {
        private static final long serialVersionUID = 1L;

        private String word;
        private String translate;
        /**
         * An int that defaults to 0, which is not the value 1 that selects the icon.
         */
        private int type;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getTranslate() {
            return translate;
        }

        public void setTranslate(String translate) {
            this.translate = translate;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

/*
 * Holds one word for audio playback: id, word, translation, audio path and sentence as text, plus
 * two client-side counters. times starts at 0 and sentencePlay starts at false, and both change
 * only through their setters.
 */
package com.privetix.factory.data.word;

/**
 * A word read aloud. times and sentencePlay are kept on the client: how often it was played and
 * whether its sentence audio comes next.
 */
public class WordSimpleInfoBean {
    private String id;
    private String word;
    private String translate;
    private String us_audio;
    private String sentence;
    /**
     * Starts at 0 for each new instance, so replacing the object resets the play count.
     */
    private int times;
    /**
     * Defaults to false, so a fresh word does not queue its sentence audio.
     */
    private boolean sentencePlay;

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

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getUs_audio() {
        return us_audio;
    }

    public void setUs_audio(String us_audio) {
        this.us_audio = us_audio;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public boolean isSentencePlay() {
        return sentencePlay;
    }

    public void setSentencePlay(boolean sentencePlay) {
        this.sentencePlay = sentencePlay;
    }
}

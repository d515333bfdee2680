/*
 * Pairs the user's three picked parts with the server's verdicts and reference material, all
 * filled through setters. The three parts follow one pattern, a list of picked words plus an int
 * verdict, so code that handles one part handles the others the same way.
 */
package com.privetix.factory.data.sentence;

import java.util.List;

/**
 * The analysis of a long sentence: the user's split (my_*), whether each part was right
 * (judge_* == 0 means wrong), the reference split (apart) and analysis as HTML, the translation and
 * the rare words of the sentence.
 */
public class SentenceSplitData {
    /**
     * Each entry keeps a word's start offset, so a picked word can be found again in the sentence;
     * for example, offset 4 with "cat" spans characters 4 to 6.
     */
    private List<SentenceChooseWordData> my_subject;
    private List<SentenceChooseWordData> my_predicate;
    private List<SentenceChooseWordData> my_object;
    /**
     * An absent judge field reads as 0, the same as wrong, so missing data shows that part as
     * wrong.
     */
    private int judge_subject;
    private int judge_predicate;
    private int judge_object;
    /**
     * apart and analysis hold HTML, so they need rendering rather than being shown as raw text.
     */
    private String apart;
    private String analysis;
    private String translate;
    /**
     * words may be null when absent, and each entry carries its own collect flag.
     */
    private List<WordSimpleIntroData> words;

    public List<SentenceChooseWordData> getMy_subject() {
        return my_subject;
    }

    public void setMy_subject(List<SentenceChooseWordData> my_subject) {
        this.my_subject = my_subject;
    }

    public List<SentenceChooseWordData> getMy_predicate() {
        return my_predicate;
    }

    public void setMy_predicate(List<SentenceChooseWordData> my_predicate) {
        this.my_predicate = my_predicate;
    }

    public List<SentenceChooseWordData> getMy_object() {
        return my_object;
    }

    public void setMy_object(List<SentenceChooseWordData> my_object) {
        this.my_object = my_object;
    }

    public int getJudge_subject() {
        return judge_subject;
    }

    public void setJudge_subject(int judge_subject) {
        this.judge_subject = judge_subject;
    }

    public int getJudge_predicate() {
        return judge_predicate;
    }

    public void setJudge_predicate(int judge_predicate) {
        this.judge_predicate = judge_predicate;
    }

    public int getJudge_object() {
        return judge_object;
    }

    public void setJudge_object(int judge_object) {
        this.judge_object = judge_object;
    }

    public String getApart() {
        return apart;
    }

    public void setApart(String apart) {
        this.apart = apart;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public List<WordSimpleIntroData> getWords() {
        return words;
    }

    public void setWords(List<WordSimpleIntroData> words) {
        this.words = words;
    }
}

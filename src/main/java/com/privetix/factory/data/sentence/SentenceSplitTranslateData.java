package com.privetix.factory.data.sentence;

/**
 * The reference translation of a sentence; is_finish == 0 while more sentences follow.
 */
public class SentenceSplitTranslateData {
    private String right_translate;
    private int is_finish;

    public String getRight_translate() {
        return right_translate;
    }

    public void setRight_translate(String right_translate) {
        this.right_translate = right_translate;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }
}

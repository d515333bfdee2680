/*
 * Wraps a list of WordInfoBean words; the getter returns the same list reference the setter
 * stored.
 */
package com.privetix.factory.data.word.data;

import com.privetix.factory.data.word.WordInfoBean;

import java.util.List;

public class WordListData {
    private List<WordInfoBean> words;

    public List<WordInfoBean> getWords() {
        return words;
    }

    public void setWords(List<WordInfoBean> words) {
        this.words = words;
    }
}

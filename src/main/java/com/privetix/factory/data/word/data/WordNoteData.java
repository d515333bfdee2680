/*
 * Holds the word note list as WordInfoBean entries under words_list; it stays null until
 * setWords_list runs.
 */
package com.privetix.factory.data.word.data;

import com.privetix.factory.data.word.WordInfoBean;

import java.util.List;

public class WordNoteData {
    private List<WordInfoBean> words_list;

    public List<WordInfoBean> getWords_list() {
        return words_list;
    }

    public void setWords_list(List<WordInfoBean> words_list) {
        this.words_list = words_list;
    }
}

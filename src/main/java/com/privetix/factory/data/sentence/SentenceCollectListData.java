/*
 * Wraps one page of collected sentences in a data list, which stays null rather than empty when
 * absent.
 */
package com.privetix.factory.data.sentence;

import java.util.List;

/**
 * One page of collected sentences.
 */
public class SentenceCollectListData {
    private List<SentenceLineData> data;

    public List<SentenceLineData> getData() {
        return data;
    }

    public void setData(List<SentenceLineData> data) {
        this.data = data;
    }
}

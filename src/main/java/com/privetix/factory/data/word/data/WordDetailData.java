/*
 * Wraps a single WordSimpleInfoBean; getData returns null until setData stores one.
 */
package com.privetix.factory.data.word.data;

import com.privetix.factory.data.word.WordSimpleInfoBean;

public class WordDetailData {
    private WordSimpleInfoBean data;

    public WordSimpleInfoBean getData() {
        return data;
    }

    public void setData(WordSimpleInfoBean data) {
        this.data = data;
    }
}

/*
 * Wraps the list of word packs, each a PackInfoBean; getPackInfo returns the stored list, or null
 * until it is set.
 */
package com.privetix.factory.data.word.data;

import com.privetix.factory.data.word.PackInfoBean;

import java.util.List;

public class WordHomeData {
    private List<PackInfoBean> packInfo;

    public List<PackInfoBean> getPackInfo() {
        return packInfo;
    }

    public void setPackInfo(List<PackInfoBean> packInfo) {
        this.packInfo = packInfo;
    }
}

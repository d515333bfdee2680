/*
 * Wraps one page's articles in a data list. When the list is not set it is null, not empty.
 */
package com.privetix.factory.data.remarks.index;

import java.util.List;

/**
 * One page of knowledge articles.
 */
public class RemarksPagenationBean {
    private List<RemarksItemBean> data;

    public List<RemarksItemBean> getData() {
        return data;
    }

    public void setData(List<RemarksItemBean> data) {
        this.data = data;
    }
}

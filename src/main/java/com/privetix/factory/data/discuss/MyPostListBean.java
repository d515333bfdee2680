/*
 * Wraps a page of MyPostBean rows in data, stored and returned by reference.
 */
package com.privetix.factory.data.discuss;

import java.util.List;

public class MyPostListBean {
    private List<MyPostBean> data;

    public List<MyPostBean> getData() {
        return data;
    }

    public void setData(List<MyPostBean> data) {
        this.data = data;
    }
}

/*
 * Immutable pair of a tab title and a badge count, both set once in the constructor and read
 * through the two getters.
 */
package com.privetix.kaoyan.ui.personal.post;

/**
 * 带红点数量的tab：标题和红点中的数量（0 时不显示红点）
 */
public class RedTipTabBean {
    private String title;
    private int count;

    public RedTipTabBean(String title, int count) {
        this.title = title;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}

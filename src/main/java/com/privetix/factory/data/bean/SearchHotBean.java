package com.privetix.factory.data.bean;

/**
 * A hot search word offered on the course search screen.
 */
public class SearchHotBean {
    private String name;

    public SearchHotBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

/*
 * Pairs a numeric category id with its display name; the two default to 0 and null until their
 * setters run.
 */
package com.privetix.factory.data.tiku;

/**
 * A question category of the record screen.
 */
public class PracticeTitle {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.privetix.factory.data.word;

/**
 * A choice of study length: id is the length in seconds, name its label in minutes.
 */
public class SelectOriginBean {
    private int id;
    private String name;
    private boolean isSelect;

    public SelectOriginBean(int id, String name, boolean isSelect) {
        this.id = id;
        this.name = name;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}

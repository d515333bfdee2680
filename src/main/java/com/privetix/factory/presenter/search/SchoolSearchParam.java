package com.privetix.factory.presenter.search;

/**
 * Filters of the school list search. Every field goes out as a form field, so none is null.
 */
public class SchoolSearchParam {

    private int page = 1;
    /**
     * Region name; empty for all.
     */
    private String area = "";
    /**
     * School category (belong); empty for all.
     */
    private String type = "";
    /**
     * School level; empty for all.
     */
    private String charact_type = "";
    /**
     * Keyword of the fuzzy search; empty for none.
     */
    private String key = "";

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCharact_type() {
        return charact_type;
    }

    public void setCharact_type(String charact_type) {
        this.charact_type = charact_type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

package com.privetix.factory.presenter.search;

/**
 * Filters of the search for schools offering a major. Every field goes out as a form field, so
 * none is null.
 */
public class SearchMajorParam {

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
     * Degree type id of the major.
     */
    private String pid = "";
    /**
     * Name of the major.
     */
    private String name = "";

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

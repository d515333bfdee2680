/*
 * Holds one school and also serves as a row of a multi-type list: getItemType returns viewType,
 * which the list adapter uses to pick a layout. The two-argument constructor builds rows that have
 * only a name and a type, such as section titles, and leaves the other fields null. Because it
 * implements Serializable, it can be written with Java serialization as long as its charact_name
 * list is serializable too.
 */
package com.privetix.factory.data.school;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One school. viewType picks the row layout in SchoolListAdapter (0 plain, 2 intended, 4 followed,
 * 3 section title); it is set on the client, not sent by the server.
 */
public class SchoolBean implements MultiItemEntity, Serializable {
    private String id;
    private String name;
    private String tag;
    private String img;
    private String area;
    /**
     * is_mark and is_collect are text flags, so they are compared as strings rather than as ints.
     */
    private String is_mark;
    private String is_collect;
    private List<String> charact_name;
    private int viewType;

    public SchoolBean() {
    }

    public SchoolBean(String name, int viewType) {
        this.name = name;
        this.viewType = viewType;
    }

    @Override
    public int getItemType() {
        // Returns viewType unchanged. A bean made with the no-argument constructor and never given
        // setViewType reports 0, the plain row.
        return viewType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getIs_mark() {
        return is_mark;
    }

    public void setIs_mark(String is_mark) {
        this.is_mark = is_mark;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public List<String> getCharact_name() {
        return charact_name;
    }

    public void setCharact_name(List<String> charact_name) {
        this.charact_name = charact_name;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

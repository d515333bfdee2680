/*
 * Holds one entry of a category list as read from JSON and shown in a multi-type list. Its int
 * type also serves as the item type the adapter library reads. The Gson annotations rename two
 * keys: the JSON key catId fills typeId, and type1 fills catId. Besides the parsed fields, it
 * carries selection, manage and finished flags and a score, which the class only stores. As a
 * Serializable object it can be written and read back whole with Java serialization, flags
 * included.
 */
package com.privetix.factory.data.tiku;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TiKuIndexCatBean implements MultiItemEntity, Serializable {

    private String id;
    private String name;
    private String num;

    /**
     * Gson reads the JSON key catId into this field, not into the field named catId, so getTypeId
     * is what returns it.
     */
    @SerializedName("catId")
    private String typeId;
    private String done;

    private String title;
    private int do_sign;
    /**
     * Filled from the JSON key type1; the three-argument constructor also sets this field.
     */
    @SerializedName("type1")
    private String catId;

    private int type;
    private int manageId;//考研的id

    private boolean isFinish;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private boolean isSelect;
    private boolean isManage;

    private int score;



    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public int getManageId() {
        return manageId;
    }

    public void setManageId(int manageId) {
        this.manageId = manageId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }


    public int getDo_sign() {
        return do_sign;
    }

    public void setDo_sign(int do_sign) {
        this.do_sign = do_sign;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * setType accepts any int, so type is not limited to these three values, and whatever it holds
     * is what getItemType reports.
     */
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MOCK = 2;
    public static final int TYPE_MANAGE_SINGLE = 3;

    public TiKuIndexCatBean() {
    }

    /**
     * Arguments come in the order catId, name, id, which differs from the field order. The value
     * passed first lands in the field Gson maps to type1. All other fields keep their defaults:
     * null strings, 0 and false.
     */
    public TiKuIndexCatBean(String catId, String name, String id) {
        this.id = id;
        this.name = name;
        this.catId = catId;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public boolean isManage() {
        return isManage;
    }

    public void setManage(boolean manage) {
        isManage = manage;
    }

    /**
     * Returns the same field as getType, so calling setType also changes the view type the adapter
     * sees for this item.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints every field, UI flags included, under its Java name, so typeId and catId appear by
     * field name rather than by their JSON keys.
     */
    @Override
    public String toString() {
        return "TiKuIndexCatBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", num='" + num + '\'' +
                ", typeId='" + typeId + '\'' +
                ", done='" + done + '\'' +
                ", title='" + title + '\'' +
                ", do_sign=" + do_sign +
                ", catId='" + catId + '\'' +
                ", type=" + type +
                ", manageId=" + manageId +
                ", isFinish=" + isFinish +
                ", isManage=" + isManage +
                ", score=" + score +
                ", isSelect=" + isSelect +
                '}';
    }
}

/*
 * Wraps one row of a multi-type list. Each instance carries an item type, a span size, and either
 * a RecordListBean or a RecordChildBean, depending on which constructor was called. getItemType
 * hands the stored itemType to the adapter library, and the wrapped bean holds the row's data.
 */
package com.privetix.factory.data.tiku.record;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EnglishRecordListBean implements MultiItemEntity {


    /**
     * recordBean1 : {"id":13024422,"questionId":45621,"answer":"B","createTime":"2020-03-18 15:30","correct":0,
     * "mockId":1,"catId":0,"singleId":45620,"title":"<p>What they pay <span class=\"block-blank\">____</span>
     * on salaries for these employees . _______ rights</p>","subId":3,"type":"true_false"}
     * recordBean2 : {"id":15661913,"questionId":160244,"answer":"C","createTime":"2020-04-13 17:41","correct":0,
     * "mockId":1,"catId":0,"singleId":160095,"title":"beggar","orl1":"乞丐","orl2":"乞士","orl3":
     * "basalt, beggar, begging","orl4":"《英語辭林》 Webster’s Third New International Dictionary"}

     */
    private int itemType;
    /**
     * Stored for callers; nothing in this class reads it.
     */
    private int spanSize;

    private RecordListBean recordBean1;
    private RecordChildBean recordBean2;

    /**
     * Leaves recordBean2 null, so code reading this row must use getRecordBean1.
     */
    public EnglishRecordListBean(int itemType, int spanSize, RecordListBean recordBean1) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.recordBean1 = recordBean1;
    }

    /**
     * Leaves recordBean1 null. The setters can still fill both beans, and nothing here keeps
     * itemType in step with which bean is set.
     */
    public EnglishRecordListBean(int itemType, int spanSize, RecordChildBean recordBean2) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.recordBean2 = recordBean2;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public RecordListBean getRecordBean1() {
        return recordBean1;
    }

    public void setRecordBean1(RecordListBean recordBean1) {
        this.recordBean1 = recordBean1;
    }

    public RecordChildBean getRecordBean2() {
        return recordBean2;
    }

    public void setRecordBean2(RecordChildBean recordBean2) {
        this.recordBean2 = recordBean2;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Prints null for whichever bean was not set.
     */
    @Override
    public String toString() {
        return "EnglishRecordListBean{" +
                "itemType=" + itemType +
                ", spanSize=" + spanSize +
                ", recordBean1=" + recordBean1 +
                ", recordBean2=" + recordBean2 +
                '}';
    }
}

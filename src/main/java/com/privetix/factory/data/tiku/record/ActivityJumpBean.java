/*
 * Bundles six int values into one Serializable object so they travel together. It has no logic
 * beyond accessors and toString.
 */
package com.privetix.factory.data.tiku.record;

import java.io.Serializable;

public class ActivityJumpBean implements Serializable {
    /**
     * Leaves every field at 0, which matches the sample in the field comment except for catId and
     * readType.
     */
    public ActivityJumpBean() {
    }

    /**
     * type : 0
     * catId : 681
     * mockId : 0
     * readType : 1
     * position : 0
     * showQuestionId : 0
     */

    private int type;
    /**
     * Unlike TiKuIndexCatBean, which keeps its ids as strings, these ids are ints.
     */
    private int catId;
    private int mockId;
    private int readType;
    private int position;
    private int showQuestionId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public int getReadType() {
        return readType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getShowQuestionId() {
        return showQuestionId;
    }

    public void setShowQuestionId(int showQuestionId) {
        this.showQuestionId = showQuestionId;
    }

    /**
     * Lists all six fields, so a logged instance shows its full contents.
     */
    @Override
    public String toString() {
        return "ActivityJumpBean{" +
                "type=" + type +
                ", catId=" + catId +
                ", mockId=" + mockId +
                ", readType=" + readType +
                ", position=" + position +
                ", showQuestionId=" + showQuestionId +
                '}';
    }
}

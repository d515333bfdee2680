/*
 * Describes one cell of a practice record grid: its position, the mock and category it belongs to,
 * two type codes, and flags for favourite and correct. All fields are primitives with setters. A
 * cell that was never set reads as position 0, ids 0, types 0 and both flags false.
 */
package com.privetix.factory.data.tiku.record;

/**
 * A question cell of an English practice record. num is its 0-based position.
 */
public class RecordChildBean {
    /**
     * Because it is 0-based, a screen that numbers cells from one must add one, e.g. num 4 is the
     * fifth cell.
     */
    private int num;
    private int readType;
    private int mockId;
    private int catId;
    private int type;
    /**
     * favorites and right default to false.
     */
    private boolean favorites;
    private boolean right;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getReadType() {
        return readType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}

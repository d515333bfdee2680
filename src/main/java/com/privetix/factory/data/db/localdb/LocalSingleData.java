/*
 * Holds one question group row through plain getters and setters with no checks. It has int id,
 * catId, knowId, level, type and mockId, a long createTime, and strings for audio, direction and
 * the four passages. Unset ints read 0 and unset strings null.
 */
package com.privetix.factory.data.db.localdb;

/**
 * One question group of the question bank update; original to original4 are its passages.
 */
public class LocalSingleData {
    private int id;
    private int catId;
    private int knowId;
    private long createTime;
    private String audio;
    /**
     * The four passage slots are separate fields, not a list, so code collecting them must read
     * all four getters and skip the null or empty ones. A group that fills only original has the
     * other three null unless they are set.
     */
    private String original;
    private String original2;
    private String original3;
    private String original4;
    private String direction;
    private int level;
    private int type;
    /**
     * An int, while LocalMockData.id is a String, so matching the two needs a parse such as
     * Integer.parseInt on the mock's id.
     */
    private int mockId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getKnowId() {
        return knowId;
    }

    public void setKnowId(int knowId) {
        this.knowId = knowId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getOriginal2() {
        return original2;
    }

    public void setOriginal2(String original2) {
        this.original2 = original2;
    }

    public String getOriginal3() {
        return original3;
    }

    public void setOriginal3(String original3) {
        this.original3 = original3;
    }

    public String getOriginal4() {
        return original4;
    }

    public void setOriginal4(String original4) {
        this.original4 = original4;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }
}

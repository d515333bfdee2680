/*
 * Holds one mock row through plain getters and setters with no checks: a string id, title and the
 * two listen_ strings, a long createTime, and int display_type, type, sign and level. Unset
 * strings are null and unset numbers 0.
 */
package com.privetix.factory.data.db.localdb;

/**
 * id comes as a numeric string.
 */
public class LocalMockData {
    /**
     * A String, while the mockId fields of LocalQuestionData and LocalSingleData are ints, so
     * matching them needs Integer.parseInt(id). For example, "12" gives 12, while null or
     * non-digits throw NumberFormatException.
     */
    private String id;
    private String title;
    /**
     * A long, unlike LocalManagerCatData's string createTime, so no parsing is needed here.
     */
    private long createTime;
    private String listen_audio;
    private String listen_article;
    private int display_type;
    private int type;
    private int sign;
    private int level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getListen_audio() {
        return listen_audio;
    }

    public void setListen_audio(String listen_audio) {
        this.listen_audio = listen_audio;
    }

    public String getListen_article() {
        return listen_article;
    }

    public void setListen_article(String listen_article) {
        this.listen_article = listen_article;
    }

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}

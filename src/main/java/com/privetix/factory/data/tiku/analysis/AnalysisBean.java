package com.privetix.factory.data.tiku.analysis;

/**
 * A user's own analysis of a question. createTime is a unix time in seconds as text.
 */
public class AnalysisBean {
    private String id;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

/*
 * Holds one comment on a school article as a tree. Each comment's son list holds replies of the
 * same type, so replies can themselves carry replies to any depth.
 */
package com.privetix.factory.data.school;

import java.util.List;

/**
 * createTime is a unix time in seconds; goods == 1 when the user liked the comment; son holds the
 * replies.
 */
public class SchoolArticleCommentData {
    private String uName;
    private String userImage;
    private String content;
    /**
     * createTime is in seconds, so multiply it by 1000 before building a java.util.Date; for
     * example, "60" becomes 60000 ms.
     */
    private String createTime;
    /**
     * fine is text, like the other counts here, so any change has to go through parsing.
     */
    private String fine;
    private int goods;
    private String replyUserName;
    /**
     * son is null when not set, so a recursive walk over it must stop on null or empty lists.
     */
    private List<SchoolArticleCommentData> son;

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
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

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public int getGoods() {
        return goods;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public List<SchoolArticleCommentData> getSon() {
        return son;
    }

    public void setSon(List<SchoolArticleCommentData> son) {
        this.son = son;
    }
}

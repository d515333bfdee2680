/*
 * Holds one row of the user's post history as flat fields filled through the setters. Every getter
 * returns its field as stored, with no parsing, defaulting or copying. The same shape serves both
 * posts and replies, and nothing here tells the two cases apart.
 */
package com.privetix.factory.data.discuss;

import java.util.List;

/**
 * A post of the user, or a reply to or by the user (then gossipId is the post, rContent the
 * reply). image holds paths below the forum host.
 */
public class MyPostBean {
    private String id;
    private String gossipId;
    private String content;
    private String rContent;
    private String createTime;
    /**
     * likeNum and replyNum are text, so a caller must parse them before adding to them; null stays
     * null.
     */
    private String likeNum;
    private String replyNum;
    private String uName;
    private String userImage;
    /**
     * Held by reference: setImage stores the caller's list and getImage returns that same list, so
     * a change through either side shows in both. It stays null until set.
     */
    private List<String> image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGossipId() {
        return gossipId;
    }

    public void setGossipId(String gossipId) {
        this.gossipId = gossipId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRContent() {
        return rContent;
    }

    public void setRContent(String rContent) {
        this.rContent = rContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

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

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}

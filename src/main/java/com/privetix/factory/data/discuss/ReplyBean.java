/*
 * Holds one reply as flat fields plus a nested list of further ReplyBean objects, so a thread can
 * be walked recursively through getToReply. Every accessor only reads or assigns its field. uName
 * has two getters, getUName and getuName, which return the same field, so name-based mapping or
 * binding can use either spelling.
 */
package com.privetix.factory.data.discuss;

import java.util.List;

/**
 * A reply to a post. uName is empty for some users, who are shown by nickname; fine is the like
 * count as text; toReply holds the replies to this reply.
 */
public class ReplyBean {
    private String id;
    private String uid;
    private String uName;
    private String nickname;
    private String userImage;
    private String content;
    private String createTime;
    private String replyUser;
    private String replyName;
    private String replyUserName;
    /**
     * Kept as text, so a caller must parse it before changing the count.
     */
    private String fine;
    /**
     * A boolean rather than a String like the other fields, so it reads false until set.
     */
    private boolean likeId;
    /**
     * Each element is itself a ReplyBean that may carry its own toReply list. Nothing here bounds
     * that nesting depth, and a walker should treat null as having no replies.
     */
    private List<ReplyBean> toReply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUName() {
        return uName;
    }

    public String getuName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(String replyUser) {
        this.replyUser = replyUser;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public boolean isLikeId() {
        return likeId;
    }

    public void setLikeId(boolean likeId) {
        this.likeId = likeId;
    }

    public List<ReplyBean> getToReply() {
        return toReply;
    }

    public void setToReply(List<ReplyBean> toReply) {
        this.toReply = toReply;
    }
}

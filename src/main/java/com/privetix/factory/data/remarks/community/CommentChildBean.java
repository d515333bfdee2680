/*
 * Holds one reply under a comment as eleven String fields with plain getters and setters that only
 * read or assign. Three name fields (username, nickname, uName) and three reply-target fields
 * (replyUser, replyName, replyUserName) sit side by side. Nothing here chooses between them, so a
 * caller picking a display name must test each for null or empty itself.
 */
package com.privetix.factory.data.remarks.community;

import java.io.Serializable;

/**
 * A reply to a comment. parentId is set on the client to the id of the comment it belongs to.
 */
public class CommentChildBean implements Serializable {
    /**
     * Kept fixed so serialized instances still match the class; changing it makes earlier
     * serialized forms fail to read back with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String commentid;
    private String uid;
    private String username;
    private String nickname;
    private String uName;
    private String content;
    private String replyUser;
    private String replyName;
    private String replyUserName;
    /**
     * Has no initializer, so it stays null until setParentId is called; assigning it is left to
     * the caller.
     */
    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}

/*
 * Holds one comment as flat fields with plain getters and setters, plus four lists of
 * CommentChildBean, and each method only reads or assigns one field. Replies may land in reply,
 * toReply, child or son, so a caller showing them must check every list rather than rely on one,
 * and treat null as none sent. Because the class is Serializable, every object it holds must
 * serialize too: CommentChildBean implements Serializable, and a list set here must be a
 * serializable implementation such as ArrayList.
 */
package com.privetix.factory.data.remarks.community;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a resource post or a question. createTime is a unix time in seconds as text; fine is
 * the like count as text; goods == 1 (or hasFine) when the user liked it. Its replies come as
 * reply, toReply, child or son, depending on the endpoint. Serializable because QuestionData,
 * which is passed between screens, holds a list of them.
 */
public class CommentNewBean implements Serializable {
    /**
     * Kept fixed so serialized copies keep matching the class; changing it makes earlier
     * serialized forms fail to read back.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String commentid;
    private String uid;
    private String username;
    private String nickname;
    private String uName;
    private String image;
    private String content;
    private String createTime;
    /**
     * Text, so updating the count after a like means parsing, adding and storing back: "12"
     * becomes 12, plus 1 gives 13, and "13" is stored. Null or non-numeric text fails to parse.
     */
    private String fine;
    /**
     * An int where 1 marks a like; it reads 0 until set, so an unset value counts as not liked.
     */
    private int goods;
    /**
     * A second like flag beside goods. Nothing here keeps the two in step, so a change to the like
     * state may need both set.
     */
    private boolean hasFine;
    /**
     * The first of four reply lists. Each is stored and returned by reference, so adding to a
     * returned list changes this comment's replies directly.
     */
    private List<CommentChildBean> reply;
    private List<CommentChildBean> toReply;
    private List<CommentChildBean> child;
    private List<CommentChildBean> son;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public boolean isHasFine() {
        return hasFine;
    }

    public void setHasFine(boolean hasFine) {
        this.hasFine = hasFine;
    }

    public List<CommentChildBean> getReply() {
        return reply;
    }

    public void setReply(List<CommentChildBean> reply) {
        this.reply = reply;
    }

    public List<CommentChildBean> getToReply() {
        return toReply;
    }

    public void setToReply(List<CommentChildBean> toReply) {
        this.toReply = toReply;
    }

    public List<CommentChildBean> getChild() {
        return child;
    }

    public void setChild(List<CommentChildBean> child) {
        this.child = child;
    }

    public List<CommentChildBean> getSon() {
        return son;
    }

    public void setSon(List<CommentChildBean> son) {
        this.son = son;
    }
}

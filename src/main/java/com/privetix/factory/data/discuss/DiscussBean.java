/*
 * Holds one forum post with plain getters and setters and no checks. It mixes the String counts
 * likeNum and viewCount with the ints replyNum and label. The image and reply lists are stored as
 * the given references, not copied, so changing a list passed to a setter changes the bean.
 */
package com.privetix.factory.data.discuss;

import java.util.List;

/**
 * One forum post. createTime is a unix time as a numeric string; likeNum is kept as text and
 * parsed when a like is toggled; image holds paths below the forum host.
 */
public class DiscussBean {
    private String id;
    private String uid;
    private String title;
    private String content;
    private String publisher;
    private String icon;
    /**
     * Seconds as text, so display needs Long.parseLong(createTime) * 1000 before the value can be
     * used as a millisecond time.
     */
    private String createTime;
    private int label;
    /**
     * replyNum is kept apart from the reply list; nothing here keeps it equal to reply.size().
     */
    private int replyNum;
    /**
     * Text, so a count change means parsing, adjusting and writing the result back as a string,
     * for example "9" to 10 to "10". Parsing null or non-digits throws NumberFormatException.
     */
    private String likeNum;
    private String viewCount;
    /**
     * Boolean, defaulting to false when unset; nothing here keeps it in step with likeNum.
     */
    private boolean likeId;
    private boolean checkFollow;
    private List<String> image;
    private List<ReplyBean> reply;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public boolean isLikeId() {
        return likeId;
    }

    public void setLikeId(boolean likeId) {
        this.likeId = likeId;
    }

    public boolean isCheckFollow() {
        return checkFollow;
    }

    public void setCheckFollow(boolean checkFollow) {
        this.checkFollow = checkFollow;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    public void setReply(List<ReplyBean> reply) {
        this.reply = reply;
    }
}

/*
 * Groups the counters and content of a discussion view: two int counters, a follow count held as
 * text, a tips object, a single gossip item, a list of discussion items and reply content. Every
 * accessor stores or returns the given reference unchanged.
 */
package com.privetix.factory.data.discuss;

import java.util.List;

public class DiscussBaseBean {
    private int replyNum;
    private int hotNum;
    /**
     * followNum is a String while replyNum and hotNum are ints, so any arithmetic on it needs
     * parsing first, and it reads null when unset where the int counters read 0.
     */
    private String followNum;
    private TipsBean tips;
    private DiscussBean gossip;
    private List<DiscussBean> data;

    private ReplyBean replyContent;

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getHotNum() {
        return hotNum;
    }

    public void setHotNum(int hotNum) {
        this.hotNum = hotNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public TipsBean getTips() {
        return tips;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    public DiscussBean getGossip() {
        return gossip;
    }

    public void setGossip(DiscussBean gossip) {
        this.gossip = gossip;
    }

    public List<DiscussBean> getData() {
        return data;
    }

    public void setData(List<DiscussBean> data) {
        this.data = data;
    }

    public ReplyBean getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(ReplyBean replyContent) {
        this.replyContent = replyContent;
    }
}

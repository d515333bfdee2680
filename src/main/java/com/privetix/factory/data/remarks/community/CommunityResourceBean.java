/*
 * Groups one detail object with two lists and three counters. The lists are hot items and reply
 * comments; the counters are collect, isreply and count. Each setter stores the reference it is
 * given, and each getter returns it unchanged.
 */
package com.privetix.factory.data.remarks.community;

import java.util.List;

public class CommunityResourceBean {

    private List<CommunityNewsBean> hot;
    private CommunityResourceDetailBean data;
    /**
     * collect and isreply are ints, so they read 0 until set.
     */
    private int collect;
    private int isreply;
    /**
     * count is a String set on its own. It is not computed from the size of the reply list.
     */
    private String count;
    private List<CommentNewBean> reply;

    public List<CommunityNewsBean> getHot() {
        return hot;
    }

    public void setHot(List<CommunityNewsBean> hot) {
        this.hot = hot;
    }

    public CommunityResourceDetailBean getData() {
        return data;
    }

    public void setData(CommunityResourceDetailBean data) {
        this.data = data;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getIsreply() {
        return isreply;
    }

    public void setIsreply(int isreply) {
        this.isreply = isreply;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<CommentNewBean> getReply() {
        return reply;
    }

    public void setReply(List<CommentNewBean> reply) {
        this.reply = reply;
    }

}

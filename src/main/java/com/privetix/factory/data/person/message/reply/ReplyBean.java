package com.privetix.factory.data.person.message.reply;

import java.util.List;

/**
 * One page of replies to the user.
 */
public class ReplyBean {
    private List<ReplyDetailBean> data;

    public List<ReplyDetailBean> getData() {
        return data;
    }

    public void setData(List<ReplyDetailBean> data) {
        this.data = data;
    }
}

/*
 * Pairs one top-level comment with its replies. The nesting is only one level deep, because a
 * Reply carries just a user name and text.
 */
package com.privetix.factory.data.remarks.encyclopedia.article;

import java.util.List;

/**
 * A comment on an article with the replies to it.
 */
public class ArticleComment {
    private Commenter commenter;
    private List<Reply> reply;

    public Commenter getCommenter() {
        return commenter;
    }

    public void setCommenter(Commenter commenter) {
        this.commenter = commenter;
    }

    public List<Reply> getReply() {
        return reply;
    }

    public void setReply(List<Reply> reply) {
        this.reply = reply;
    }
}

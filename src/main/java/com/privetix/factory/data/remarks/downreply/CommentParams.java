/*
 * Mutable holder for the fields of a new comment or reply. A caller sets contentid for the post,
 * commentid when answering a comment, the text, and the user being answered. Nothing here checks
 * or fills in defaults, so unset fields stay null and replyChild stays false.
 */
package com.privetix.factory.data.remarks.downreply;

/**
 * What a new comment on a resource post refers to. replyChild is true for a reply to a comment.
 */
public class CommentParams {
    private String contentid;
    private String commentid;
    private String content;
    /**
     * replyUid and replyName name the user being answered, and they stay null unless set.
     */
    private String replyUid;
    private String replyName;
    private boolean replyChild;

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public void setReplyChild(boolean replyChild) {
        this.replyChild = replyChild;
    }
}

/*
 * Combines one ArticleContent with two lists: commend, a list of EncyclopediaBean from the parent
 * package, and comment, a list of ArticleComment. All three are null until set.
 */
package com.privetix.factory.data.remarks.encyclopedia.article;

import com.privetix.factory.data.remarks.encyclopedia.EncyclopediaBean;

import java.util.List;

public class ArticleBean {

    private List<EncyclopediaBean> commend;
    private ArticleContent content;
    private List<ArticleComment> comment;

    public List<EncyclopediaBean> getCommend() {
        return commend;
    }

    public void setCommend(List<EncyclopediaBean> commend) {
        this.commend = commend;
    }

    public ArticleContent getContent() {
        return content;
    }

    public void setContent(ArticleContent content) {
        this.content = content;
    }

    public List<ArticleComment> getComment() {
        return comment;
    }

    public void setComment(List<ArticleComment> comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        // Each list is printed through List.toString, so the output includes every element's own
        // toString.
        return "ArticleBean{" + "commend=" + commend + ", content=" + content + ", comment=" + comment + '}';
    }
}

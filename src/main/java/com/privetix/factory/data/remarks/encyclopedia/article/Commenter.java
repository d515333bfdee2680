/*
 * Holds one comment's author, text, time and like state, all set through setters. The like count
 * and the like flag are separate fields, so a like toggle has to update both fine and sign to keep
 * them consistent.
 */
package com.privetix.factory.data.remarks.encyclopedia.article;

/**
 * The comment part of an ArticleComment. fine is the like count as text; sign == 1 when the user
 * liked it.
 */
public class Commenter {
    private String id;
    private String commentid;
    private String username;
    private String image;
    private String content;
    private String c_time;
    /**
     * Because fine is text, it must be parsed before any arithmetic: after a like, "12" becomes
     * "13" only once it is parsed, incremented and stored again.
     */
    private String fine;
    /**
     * sign is an int that defaults to 0 when absent, which reads as not liked.
     */
    private int sign;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}

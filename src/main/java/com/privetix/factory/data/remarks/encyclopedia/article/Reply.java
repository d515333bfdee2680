/*
 * Holds one reply under an article comment: only the replier's name and text, with no id, time or
 * nested replies.
 */
package com.privetix.factory.data.remarks.encyclopedia.article;

public class Reply {
    private String username;
    private String content;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

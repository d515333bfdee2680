/*
 * Pairs a count, kept as a String, with one MessageNews object. Both stay null until set.
 */
package com.privetix.factory.data.person.message;

public class MessageCenterReply {

    private String count;
    private MessageNews news;

    @Override
    public String toString() {
        // count is printed in single quotes, and news through its own toString.
        return "MessageCenterReply{" + "count='" + count + '\'' + ", news=" + news + '}';
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public MessageNews getNews() {
        return news;
    }

    public void setNews(MessageNews news) {
        this.news = news;
    }
}

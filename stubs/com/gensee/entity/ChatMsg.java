// Stand-in for the Gensee SDK (proprietary, not served by Maven Central): only the members this app calls.
package com.gensee.entity;

/**
 * One chat message of a recorded class; timeStamp is in milliseconds from the start of the
 * recording.
 */
public class ChatMsg {
    private String content;
    private String sender;
    private String chatId;
    private long timeStamp;

    public ChatMsg(String content, String sender, String chatId, long timeStamp) {
        this.content = content;
        this.sender = sender;
        this.chatId = chatId;
        this.timeStamp = timeStamp;
    }

    public String getContent() {
        return content;
    }

    public String getSender() {
        return sender;
    }

    public String getChatId() {
        return chatId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}

/*
 * Plain mutable holder for one class chat message: sender nick name, text, chat id and send time.
 * It is filled through setters, and MsgListAdapter reads the nick name and text.
 */
package com.lg.dengpan.videolibrary.bean;

/**
 * 课堂聊天消息
 */
public class MsgData {
    private String content;
    private String nickName;
    private String chatId;
    //消息时间，毫秒
    private long time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

/*
 * Immutable holder for the text of one received chat-room line, created once per message and read
 * by subscribers.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource;

/**
 * 聊天室长连接收到的一条消息，通过 RxBus 的 "REFRESH_CHAT_ROOM" 发给聊天室页面
 */
public class ChatRoomEvent {
    private final String message;

    public ChatRoomEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

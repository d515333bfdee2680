/*
 * Process-wide holder of the single chat-room IoSession. HeartBeatListener stores each reconnected
 * session through setSeesion, and senders write lines through writeToServer, which checks the
 * current session on every call.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource;

import org.apache.mina.core.session.IoSession;

/**
 * 聊天室长连接的会话，供发送消息使用
 */
public class SessionManager {

    private static volatile SessionManager instance;

    private IoSession session;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock stops two threads from creating two instances.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public void setSeesion(IoSession session) {
        this.session = session;
    }

    /**
     * 发送一条消息；未连接时不发送
     */
    public void writeToServer(String message) {
        // A message is dropped without error when no session is set or the session is not
        // connected. The write is queued asynchronously, and its future is not kept.
        if (session != null && session.isConnected()) {
            session.write(message);
        }
    }
}

/*
 * Receives decoded chat-room lines on MINA's I/O thread and re-posts each one to the Android main
 * thread as a ChatRoomEvent tagged REFRESH_CHAT_ROOM. It closes the session when the connection
 * reports an error.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.rxbus.RxBus;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * 聊天室长连接的消息处理：收到的消息在主线程通过 RxBus "REFRESH_CHAT_ROOM" 发出
 */
public class HeartBeatHandler extends IoHandlerAdapter {

    private static final String TAG = "HeartBeatHandler";

    /**
     * Bound to the main looper, so posted runnables run on the UI thread, where chat-room
     * subscribers can update views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HeartBeatHandler(Context context) {
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        // The message is converted before posting so that the runnable captures a final String; a
        // null message becomes the text "null".
        final String text = String.valueOf(message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RxBus.getDefault().post(new ChatRoomEvent(text), "REFRESH_CHAT_ROOM");
            }
        });
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        Log.e(TAG, "chat room connection error", cause);
        // closeNow drops the session without flushing pending writes. Ending the session this way
        // lets a listener on the connector react to its destruction.
        session.closeNow();
    }
}

/*
 * Defines the keep-alive text that MINA's keep-alive filter sends and recognizes: outgoing probes
 * are "ping", and any "ping" from the server is answered with "pong". Both checks call equals on
 * the constant, so a null or non-String message is neither a request nor a response.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

/**
 * 心跳消息：客户端发 "ping"，服务器回 "pong"；服务器发来 "ping" 时回 "pong"
 */
public class HeartBeatMessageFactory implements KeepAliveMessageFactory {

    private static final String REQUEST = "ping";
    private static final String RESPONSE = "pong";

    @Override
    public boolean isRequest(IoSession session, Object message) {
        return REQUEST.equals(message);
    }

    @Override
    public boolean isResponse(IoSession session, Object message) {
        return RESPONSE.equals(message);
    }

    @Override
    public Object getRequest(IoSession session) {
        return REQUEST;
    }

    @Override
    public Object getResponse(IoSession session, Object request) {
        // The reply is the same for every request.
        return RESPONSE;
    }
}

// Stand-in for the chat room's socket server (the intelligent-answer room that RoomManger joins over MINA), which can't be had here.
// A MINA acceptor on loopback, on a free port (StandInServer points the kaoyan.chat setting at it), reading and writing the frames
// of the project's own codec (FrameCodecFactory: one UTF-8 line per message; the room reads the flat JSON object of a frame from
// one character before its "{", so each JSON frame goes out behind the prefix "CHAT"). It answers the heartbeat ("ping" -> "pong"), greets a
// new connection ("CHATInitialize") with a handshake, puts a session that logs in ({"type":"login","questionId":...}) into that
// question's room, and passes every other frame a member writes on to the room's other members. Answers sent over HTTP
// (QaEndpoints) are pushed to the room's members other than their writer.
package com.privetix.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource.FrameCodecFactory;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

final class ChatStandIn {

    private static final String ROOM = "room";
    private static final String UID = "uid";
    /** What goes before the JSON object of each frame sent. */
    private static final String PREFIX = "CHAT";

    private static NioSocketAcceptor acceptor;
    /** The uid of the user who last opened a room's question, taken by the next session that logs in to that room without naming one. */
    private static final Map<String, String> expected = new HashMap<>();

    private ChatStandIn() {
    }

    /** Starts the server once; answers its address as host:port. */
    static synchronized String start() throws IOException {
        if (acceptor == null) {
            acceptor = new NioSocketAcceptor();
            acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new FrameCodecFactory()));
            acceptor.setHandler(new Handler());
            acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
        }
        return "127.0.0.1:" + ((InetSocketAddress) acceptor.getLocalAddress()).getPort();
    }

    /** The user uid opened the question room: the next login to it is that user. */
    static synchronized void expect(String room, String uid) {
        expected.put(room, uid);
    }

    /** Sends the frame to the members of the room, except the sessions of the user uid. */
    static synchronized void push(String room, String uid, String frame) {
        if (acceptor == null) {
            return;
        }
        for (IoSession session : acceptor.getManagedSessions().values()) {
            if (room.equals(session.getAttribute(ROOM)) && !uid.equals(session.getAttribute(UID))) {
                session.write(PREFIX + frame);
            }
        }
    }

    private static final class Handler extends IoHandlerAdapter {
        @Override
        public void messageReceived(IoSession session, Object message) {
            String text = String.valueOf(message).trim();
            if ("ping".equals(text)) {
                session.write("pong");
            } else if ("CHATInitialize".equals(text)) {
                session.write(PREFIX + "{\"type\":\"handshake\"}");
            } else if (text.startsWith("{")) {
                JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
                String room = frame.has("questionId") ? frame.get("questionId").getAsString() : (String) session.getAttribute(ROOM);
                if (room == null) {
                    return;
                }
                if (frame.has("type") && "login".equals(frame.get("type").getAsString())) {
                    synchronized (ChatStandIn.class) {
                        String uid = frame.has("uid") ? frame.get("uid").getAsString() : expected.remove(room);
                        session.setAttribute(ROOM, room);
                        session.setAttribute(UID, uid == null ? "" : uid);
                    }
                    JsonObject joined = new JsonObject();
                    joined.addProperty("type", "login");
                    joined.addProperty("content", "有研友进入了房间");
                    relay(session, room, joined.toString());
                } else {
                    relay(session, room, text);
                }
            }
        }

        @Override
        public void exceptionCaught(IoSession session, Throwable cause) {
            session.closeNow();
        }

        /** Passes the frame to the other members of the room. */
        private static void relay(IoSession from, String room, String frame) {
            for (IoSession session : from.getService().getManagedSessions().values()) {
                if (session != from && room.equals(session.getAttribute(ROOM))) {
                    session.write(PREFIX + frame);
                }
            }
        }
    }
}

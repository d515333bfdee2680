/*
 * Supplies MINA with a line-based text codec: each outgoing String is written as UTF-8 followed by
 * a line end, and incoming bytes are split into Strings at line ends. The same encoder and decoder
 * instances are returned to every session that asks for them.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.textline.LineDelimiter;
import org.apache.mina.filter.codec.textline.TextLineDecoder;
import org.apache.mina.filter.codec.textline.TextLineEncoder;

import java.nio.charset.StandardCharsets;

/**
 * 聊天室长连接的帧编解码：每条消息为一行 UTF-8 文本
 */
public class FrameCodecFactory implements ProtocolCodecFactory {

    /**
     * Writes a bare newline after each message.
     */
    private final TextLineEncoder encoder = new TextLineEncoder(StandardCharsets.UTF_8, LineDelimiter.UNIX);
    /**
     * AUTO accepts either a newline or a carriage return plus newline as a line end, so the server
     * may use either style.
     */
    private final TextLineDecoder decoder = new TextLineDecoder(StandardCharsets.UTF_8, LineDelimiter.AUTO);

    @Override
    public ProtocolEncoder getEncoder(IoSession session) {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) {
        return decoder;
    }
}

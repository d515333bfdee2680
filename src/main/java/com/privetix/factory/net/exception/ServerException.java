package com.privetix.factory.net.exception;

/**
 * An error reported by the server with its own code and message.
 */
public class ServerException extends RuntimeException {

    public int code;
    public String message;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}

package com.privetix.factory.net.exception;

/**
 * A response whose envelope code is not a success, carrying the server's code and message.
 * ExceptionHandle turns it into a ResponseThrowable with the same code and message.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

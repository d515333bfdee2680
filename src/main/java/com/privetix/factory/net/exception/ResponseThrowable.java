package com.privetix.factory.net.exception;

/**
 * A failure as the screens see it: the original cause, an error code (an ExceptionHandle.ERROR
 * value or the server's code) and the text to show, which ExceptionHandle fills in.
 */
public class ResponseThrowable extends Exception {

    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}

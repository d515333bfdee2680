package com.privetix.factory.base;

/**
 * The server's envelope {"code", "message", "data"}. Code 1 is success, 0 an error and 99 "not
 * logged in" (see RxHttpResponseCompact); any other code is passed on to the caller.
 */
public class BaseResult<T> {

    private int code;
    private String message;
    private T data;
    /** Some answers also carry an id beside data, e.g. the id of a started self-study session. */
    private int id;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public boolean isSuccess() {
        return code == 1;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}

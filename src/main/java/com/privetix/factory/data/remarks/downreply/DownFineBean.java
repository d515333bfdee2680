package com.privetix.factory.data.remarks.downreply;

/**
 * Body of cn/api/post-fine (not wrapped in BaseResult); fine is the new like count.
 */
public class DownFineBean {
    private int code;
    private String message;
    private int fine;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getFine() {
        return fine;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }
}

package com.privetix.factory.net.exception;

/**
 * JSON body of an HTTP 502, 503 or 406 response; its errMsg becomes the shown message.
 */
public class ErrorBodyDTO {

    private String errMsg;

    public String getErrMsg() {
        return errMsg;
    }
}

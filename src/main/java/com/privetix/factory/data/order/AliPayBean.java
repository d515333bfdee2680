package com.privetix.factory.data.order;

/**
 * Body of pay/app-api/pay (not wrapped in BaseResult). content is the Alipay order string.
 */
public class AliPayBean {
    private int code;
    private String content;

    public boolean success() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

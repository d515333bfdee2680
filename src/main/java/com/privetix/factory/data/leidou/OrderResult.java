package com.privetix.factory.data.leidou;

/**
 * Body of the pay endpoints (not wrapped in BaseResult): the created order, or the pay order
 * string for Alipay.
 */
public class OrderResult {
    private int orderId;
    private String content;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds the fields of an order submission, all as text, set one by one before the request is
 * built.
 */
package com.privetix.factory.data.request;

/**
 * An order to submit, sent as form fields. orderData is what buyNow returned; type "2" with
 * integral pays part of it with 雷豆.
 */
public class SubOrderRequestBean {
    private String uid;
    /**
     * payType and platform are free text, and no values are checked here.
     */
    private String payType;
    private String type;
    /**
     * integral is text, so an amount such as 100 is set as "100".
     */
    private String integral;
    /**
     * orderData comes from buyNow, so that call has to finish before this request can be filled.
     */
    private String orderData;
    private String platform;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getOrderData() {
        return orderData;
    }

    public void setOrderData(String orderData) {
        this.orderData = orderData;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}

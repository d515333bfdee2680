/*
 * Holds one order as ten String fields with plain getters and setters. Nothing is parsed, so the
 * money amounts, the 雷豆 count, the status and both times stay text, and a caller must convert them
 * before any arithmetic or date formatting.
 */
package com.privetix.factory.data.person.course;

/**
 * An order. createTime and payTime are unix times in seconds as text; status "1" means unpaid;
 * integral is the number of 雷豆 used (100 make 1 yuan).
 */
public class OrderDetailBean {
    private String orderId;
    private String orderNumber;
    private String contentName;
    private String image;
    private String totalMoney;
    private String payable;
    /**
     * At 100 雷豆 per yuan, a value of "250" stands for 2.50 yuan; the text must be parsed before
     * dividing, and no conversion happens here.
     */
    private String integral;
    /**
     * Kept as text, so a check for unpaid must compare it with the string "1", not the number 1.
     */
    private String status;
    private String createTime;
    /**
     * Seconds, not milliseconds: to build a java.util.Date the parsed value must be multiplied by
     * 1000, so "100" becomes 100000L.
     */
    private String payTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPayable() {
        return payable;
    }

    public void setPayable(String payable) {
        this.payable = payable;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}

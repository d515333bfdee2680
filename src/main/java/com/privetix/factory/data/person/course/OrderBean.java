/*
 * Describes one course order: course details such as title, descriptions, images and class times,
 * order data such as order number, status and payment fields, and a list of CourseTeacher entries.
 * Every field is set and read through a plain accessor with no validation, and toString builds a
 * single-line dump of all of them. Money and time values are kept as Strings, so any arithmetic or
 * date handling happens outside this class.
 */
package com.privetix.factory.data.person.course;

import com.privetix.factory.data.course.index.CourseTeacher;

import java.util.ArrayList;

public class OrderBean {

    /**
     * buy_sign, class_sign, num and integral are the int fields and read 0 when unset, while every
     * String field reads null.
     */
    private int buy_sign;
    private String classCloseTime;
    private String classNum;
    private String classOpenTime;
    private int class_sign;
    private String desc;
    private String descImg;
    private String fakeSee;
    private String id;
    private String job_status;
    /**
     * money is a String, so comparing or summing amounts requires parsing, and a null or
     * non-numeric value has to be handled by the caller.
     */
    private String money;
    private int num;
    private String orderId;
    private String orderNumber;
    private String orderTime;
    private String ostatus;
    private String payFact;
    private String payMay;
    private String payTime;
    private String seo_desc;
    private String seo_key;
    private String third_link;
    private String thumbImg;
    private String title;
    private String type;
    private int integral;

    /**
     * Fields are listed in declaration order with integral and then teacherId last; String values
     * are wrapped in single quotes, so a null one prints as 'null', while ints print bare and the
     * teacher list prints through its own toString.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "buy_sign=" + buy_sign +
                ", classCloseTime='" + classCloseTime + '\'' +
                ", classNum='" + classNum + '\'' +
                ", classOpenTime='" + classOpenTime + '\'' +
                ", class_sign=" + class_sign +
                ", desc='" + desc + '\'' +
                ", descImg='" + descImg + '\'' +
                ", fakeSee='" + fakeSee + '\'' +
                ", id='" + id + '\'' +
                ", job_status='" + job_status + '\'' +
                ", money='" + money + '\'' +
                ", num=" + num +
                ", orderId='" + orderId + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", ostatus='" + ostatus + '\'' +
                ", payFact='" + payFact + '\'' +
                ", payMay='" + payMay + '\'' +
                ", payTime='" + payTime + '\'' +
                ", seo_desc='" + seo_desc + '\'' +
                ", seo_key='" + seo_key + '\'' +
                ", third_link='" + third_link + '\'' +
                ", thumbImg='" + thumbImg + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", integral=" + integral +
                ", teacherId=" + teacherId +
                '}';
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getBuy_sign() {
        return buy_sign;
    }

    public void setBuy_sign(int buy_sign) {
        this.buy_sign = buy_sign;
    }

    public String getClassCloseTime() {
        return classCloseTime;
    }

    public void setClassCloseTime(String classCloseTime) {
        this.classCloseTime = classCloseTime;
    }

    public String getClassNum() {
        return classNum;
    }

    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }

    public String getClassOpenTime() {
        return classOpenTime;
    }

    public void setClassOpenTime(String classOpenTime) {
        this.classOpenTime = classOpenTime;
    }

    public int getClass_sign() {
        return class_sign;
    }

    public void setClass_sign(int class_sign) {
        this.class_sign = class_sign;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDescImg() {
        return descImg;
    }

    public void setDescImg(String descImg) {
        this.descImg = descImg;
    }

    public String getFakeSee() {
        return fakeSee;
    }

    public void setFakeSee(String fakeSee) {
        this.fakeSee = fakeSee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJob_status() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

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

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOstatus() {
        return ostatus;
    }

    public void setOstatus(String ostatus) {
        this.ostatus = ostatus;
    }

    public String getPayFact() {
        return payFact;
    }

    public void setPayFact(String payFact) {
        this.payFact = payFact;
    }

    public String getPayMay() {
        return payMay;
    }

    public void setPayMay(String payMay) {
        this.payMay = payMay;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSeo_desc() {
        return seo_desc;
    }

    public void setSeo_desc(String seo_desc) {
        this.seo_desc = seo_desc;
    }

    public String getSeo_key() {
        return seo_key;
    }

    public void setSeo_key(String seo_key) {
        this.seo_key = seo_key;
    }

    public String getThird_link() {
        return third_link;
    }

    public void setThird_link(String third_link) {
        this.third_link = third_link;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored ArrayList itself, so changes a caller makes to it change this order's
     * teacher list.
     */
    public ArrayList<CourseTeacher> getTeacherId() {
        return teacherId;
    }

    /**
     * Stores the caller's list without copying; passing null makes getTeacherId return null and
     * toString print teacherId=null.
     */
    public void setTeacherId(ArrayList<CourseTeacher> teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * Declared after the accessors, which Java allows, since fields are visible throughout the
     * class body. It holds CourseTeacher objects rather than an id string, unlike the String
     * teacherId in PersonCourseItemBean and RecordDataBean.
     */
    private ArrayList<CourseTeacher> teacherId;
}

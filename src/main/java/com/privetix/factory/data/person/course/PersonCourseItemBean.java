/*
 * Describes one course in a person's course list, combining course fields, order and payment
 * fields, a teacher list, a room id and a LiveBean. It implements Serializable with a fixed
 * serialVersionUID, so instances can go through Java serialization provided the CourseTeacher and
 * LiveBean objects they reference are serializable too. Accessors store and return references
 * unchanged, and toString prints most of the fields on one line.
 */
package com.privetix.factory.data.person.course;

import com.privetix.factory.data.course.index.CourseTeacher;

import java.io.Serializable;
import java.util.List;

public class PersonCourseItemBean implements Serializable{

    /**
     * Fixing the UID keeps previously serialized instances readable after compatible changes;
     * without it the JVM computes one from the class shape, and adding a field would then make
     * older data fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 3265854877086250794L;

    private String bannerImg;
    private String classCloseTime;
    private String classNum;
    private String classOpenTime;
    private String createTime;
    private String desc;
    private String descImg;
    private String display_type;
    private String fakeSee;
    private String id;
    private String job_status;
    private String level;
    /**
     * live_sign is the only int field; every other scalar here, buy_sign included, is a String,
     * whereas OrderBean keeps buy_sign as an int that reads 0 when unset.
     */
    private int live_sign;
    /**
     * money is text, so numeric comparison or totals require parsing by the caller, who must also
     * expect null.
     */
    private String money;
    private String orderId;
    private String orderNumber;
    private String orderTime;
    private String ostatus;
    private String payFact;
    private String payMay;
    private String resource;
    private String resourceName;
    private String sdk_type;
    private String seo_desc;
    private String seo_key;
    private String sorts;
    /**
     * teacherId here is a single String, while the CourseTeacher objects sit in the separate
     * teacher list; the two are set independently and nothing keeps them consistent.
     */
    private String teacherId;
    private String third_link;
    private String thumbImg;
    private String title;
    private String type;
    private String buy_sign;

    public String getBuy_sign() {
        return buy_sign;
    }

    public void setBuy_sign(String buy_sign) {
        this.buy_sign = buy_sign;
    }

    /**
     * Returns the stored list itself, so mutating it changes this item.
     */
    public List<CourseTeacher> getTeacher() {
        return teacher;
    }

    public void setTeacher(List<CourseTeacher> teacher) {
        this.teacher = teacher;
    }

    /**
     * teacher, roomId and live are declared between accessors rather than with the other fields;
     * this changes nothing about how they behave, and a serialized instance still carries all
     * three.
     */
    private List<CourseTeacher> teacher;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    private String roomId;

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    /**
     * When the item is serialized, a non-null live value must be a serializable LiveBean or
     * writing fails with NotSerializableException; a null reference serializes without trouble.
     */
    private LiveBean live;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getLive_sign() {
        return live_sign;
    }

    public void setLive_sign(int live_sign) {
        this.live_sign = live_sign;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getSdk_type() {
        return sdk_type;
    }

    public void setSdk_type(String sdk_type) {
        this.sdk_type = sdk_type;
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

    public String getSorts() {
        return sorts;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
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
     * Covers the fields from bannerImg through type plus live, each String in single quotes;
     * buy_sign, teacher and roomId are not part of its output, so two items that differ only in
     * those print identically.
     */
    @Override
    public String toString() {
        return "PersonCourseItemBean{" +
                "bannerImg='" + bannerImg + '\'' +
                ", classCloseTime='" + classCloseTime + '\'' +
                ", classNum='" + classNum + '\'' +
                ", classOpenTime='" + classOpenTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", desc='" + desc + '\'' +
                ", descImg='" + descImg + '\'' +
                ", display_type='" + display_type + '\'' +
                ", fakeSee='" + fakeSee + '\'' +
                ", id='" + id + '\'' +
                ", job_status='" + job_status + '\'' +
                ", level='" + level + '\'' +
                ", live_sign=" + live_sign +
                ", money='" + money + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", ostatus='" + ostatus + '\'' +
                ", payFact='" + payFact + '\'' +
                ", payMay='" + payMay + '\'' +
                ", resource='" + resource + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", sdk_type='" + sdk_type + '\'' +
                ", seo_desc='" + seo_desc + '\'' +
                ", seo_key='" + seo_key + '\'' +
                ", sorts='" + sorts + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", third_link='" + third_link + '\'' +
                ", thumbImg='" + thumbImg + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", live=" + live +
                '}';
    }

    /**
     * Static and returns the constant, so it can be called without an instance; Java serialization
     * reads the private static field itself rather than calling this method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}

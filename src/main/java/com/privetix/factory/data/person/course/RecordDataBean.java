/*
 * Holds one recorded-class entry as twenty String fields covering ids, sdk values, times, teacher
 * data and numbers, with a plain getter and setter for each. It is Serializable with a fixed
 * serialVersionUID, and toString prints every field in declaration order.
 */
package com.privetix.factory.data.person.course;

import java.io.Serializable;

public class RecordDataBean implements Serializable{

    /**
     * Keeping this constant fixed lets earlier serialized instances load after compatible changes
     * such as an added field; changing it makes them fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -7574732188747250301L;

    /**
     * All twenty fields are Strings and read null until set.
     */
    private String id;
    private String sdk;
    private String backSdk;
    private String password;
    private String teacherId;
    private String classTime;
    private String className;
    private String content;
    private String cid;
    /**
     * videoTime, closeTime and classTime are Strings, so no format is enforced here; parsing them
     * is left to callers, who must also expect null.
     */
    private String videoTime;
    private String closeTime;
    private String third_link;
    private String sdk_type;
    private String sorts;
    private String name;
    private String teacherImg;
    private String fname;
    /**
     * class_num and order_num are text as well, so sorting them as Strings puts "10" before "9";
     * numeric ordering needs parsing first.
     */
    private String class_num;
    private String order_num;
    private String og_id;

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null', indistinguishable
     * from a field holding the text null.
     */
    @Override
    public String toString() {
        return "RecordDataBean{" +
                "id='" + id + '\'' +
                ", sdk='" + sdk + '\'' +
                ", backSdk='" + backSdk + '\'' +
                ", password='" + password + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", classTime='" + classTime + '\'' +
                ", className='" + className + '\'' +
                ", content='" + content + '\'' +
                ", cid='" + cid + '\'' +
                ", videoTime='" + videoTime + '\'' +
                ", closeTime='" + closeTime + '\'' +
                ", third_link='" + third_link + '\'' +
                ", sdk_type='" + sdk_type + '\'' +
                ", sorts='" + sorts + '\'' +
                ", name='" + name + '\'' +
                ", teacherImg='" + teacherImg + '\'' +
                ", fname='" + fname + '\'' +
                ", class_num='" + class_num + '\'' +
                ", order_num='" + order_num + '\'' +
                ", og_id='" + og_id + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getBackSdk() {
        return backSdk;
    }

    public void setBackSdk(String backSdk) {
        this.backSdk = backSdk;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * teacherId is a String here, matching PersonCourseItemBean's teacherId but unlike
     * OrderBean's, which is a list of CourseTeacher objects.
     */
    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getThird_link() {
        return third_link;
    }

    public void setThird_link(String third_link) {
        this.third_link = third_link;
    }

    public String getSdk_type() {
        return sdk_type;
    }

    public void setSdk_type(String sdk_type) {
        this.sdk_type = sdk_type;
    }

    public String getSorts() {
        return sorts;
    }

    public void setSorts(String sorts) {
        this.sorts = sorts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getClass_num() {
        return class_num;
    }

    public void setClass_num(String class_num) {
        this.class_num = class_num;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getOg_id() {
        return og_id;
    }

    public void setOg_id(String og_id) {
        this.og_id = og_id;
    }
}

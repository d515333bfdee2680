/*
 * Describes one course entry that also serves as a row for a multi-type list adapter. getItemType
 * turns the courseViewType field into an integer through CourseViewType.getType, so one bean can
 * report the public, system, tab, empty or title code. The view type starts as SYSTEM and changes
 * only through setCourseType. Most other fields are strings. Nested lists carry teachers,
 * differences, notices, course system entries and recommended items of this same class, and each
 * list is returned by reference, not copied.
 */
package com.privetix.factory.data.course.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseItemBean implements MultiItemEntity, Serializable {

    /**
     * Fixed so that adding or removing fields does not by itself change the stream identifier.
     * Java serialization then matches fields by name, gives fields missing from a stream their
     * default values, and skips stream fields this class no longer has.
     */
    private static final long serialVersionUID = 3283703853016632671L;
    /**
     * Defaults to SYSTEM, so an item on which setCourseType is never called reports item type 2
     * from getItemType.
     */
    protected CourseViewType courseViewType = CourseViewType.SYSTEM;

    /**
     * Protected fields can be reached directly by subclasses and by other classes in this package,
     * bypassing the getters.
     */
    protected String bannerImg;
    protected String classCloseTime;
    protected String classNum;
    protected String classOpenTime;
    protected String createTime;
    protected String desc;
    protected String descImg;
    protected String display_type;
    protected String fakeSee;
    protected String resourceName;
    protected String id;
    protected String job_status;
    protected String level;
    protected String money;
    /**
     * An int, unlike the String fields around it, so an unset value reads as 0 rather than null.
     */
    protected int num;
    protected String resource;
    protected String sdk_type;
    protected String seo_desc;
    protected String seo_key;
    protected String sorts;
    protected String third_link;
    protected String thumbImg;
    protected String title;
    protected String type;
    /**
     * Holds CourseTeacher objects despite the Id suffix; toString prints the list through each
     * element's own toString.
     */
    protected List<CourseTeacher> teacherId;
    /**
     * Nested items of this same class. toString leaves this list out, so printing a bean never
     * walks into its recommendations.
     */
    protected ArrayList<CourseItemBean> recommend;
    protected String buy_sign;
    /**
     * Also an int, so it reads as 0 until set.
     */
    protected int class_sign;
    /**
     * Starts false and is not printed by toString.
     */
    private boolean isChoice;
    protected String className;
    /**
     * isUnin and newDetail are private ints, so only this class touches them directly and both
     * read as 0 until set.
     */
    private int isUnin;
    protected String test_link;
    /**
     * diff and notice share the element type CourseDiffBean but are kept as two separate lists.
     */
    private List<CourseDiffBean> diff;
    private List<CourseDiffBean> notice;
    private int newDetail;
    /**
     * A plain string kept apart from courseViewType; getCourse_type returns this field, while
     * getCourseType returns the view type enum.
     */
    private String course_type;
    private String term;
    private List<CourseSystemBean> courseSystem;
    private String is_open;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getBuy_sign() {
        return buy_sign;
    }

    public void setBuy_sign(String buy_sign) {
        this.buy_sign = buy_sign;
    }

    public String getTest_link() {
        return test_link;
    }

    public void setTest_link(String test_link) {
        this.test_link = test_link;
    }

    public List<CourseSystemBean> getCourseSystem() {
        return courseSystem;
    }

    public void setCourseSystem(List<CourseSystemBean> courseSystem) {
        this.courseSystem = courseSystem;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public int getNewDetail() {
        return newDetail;
    }

    public void setNewDetail(int newDetail) {
        this.newDetail = newDetail;
    }

    public List<CourseDiffBean> getDiff() {
        return diff;
    }

    public void setDiff(List<CourseDiffBean> diff) {
        this.diff = diff;
    }

    public List<CourseDiffBean> getNotice() {
        return notice;
    }

    public void setNotice(List<CourseDiffBean> notice) {
        this.notice = notice;
    }

    public int getIsUnin() {
        return isUnin;
    }

    public void setIsUnin(int isUnin) {
        this.isUnin = isUnin;
    }

    /**
     * Boolean accessors named isChoice and setChoice, so JavaBeans introspection sees a property
     * called choice.
     */
    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public int getClass_sign() {
        return class_sign;
    }

    public void setClass_sign(int class_sign) {
        this.class_sign = class_sign;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public ArrayList<CourseItemBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<CourseItemBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * Reads courseViewType, the value that drives getItemType, not the course_type string.
     */
    public CourseViewType getCourseType() {
        return courseViewType;
    }

    /**
     * This is the only way to change what getItemType reports. Passing null makes the next
     * getItemType call throw, because CourseViewType.getType switches on its argument.
     */
    public void setCourseType(CourseViewType courseType) {
        this.courseViewType = courseType;
    }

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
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

    public List<CourseTeacher> getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(List<CourseTeacher> teacherId) {
        this.teacherId = teacherId;
    }


    /**
     * Prints the fields from bannerImg to teacherId in declaration order, except that resourceName
     * comes after resource. courseViewType, recommend and every field declared after recommend are
     * left out.
     */
    @Override
    public String toString() {
        return "CourseItemBean{" +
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
                ", money='" + money + '\'' +
                ", num=" + num +
                ", resource='" + resource + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", sdk_type='" + sdk_type + '\'' +
                ", seo_desc='" + seo_desc + '\'' +
                ", seo_key='" + seo_key + '\'' +
                ", sorts='" + sorts + '\'' +
                ", third_link='" + third_link + '\'' +
                ", thumbImg='" + thumbImg + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", teacherId=" + teacherId +
                '}';
    }

    /**
     * Example: a new bean returns 2, the SYSTEM code. After setCourseType(CourseViewType.TAB) it
     * returns 3, and after setCourseType(CourseViewType.TITLE) it returns 0.
     */
    @Override
    public int getItemType() {
        return CourseViewType.getType(courseViewType);
    }
}

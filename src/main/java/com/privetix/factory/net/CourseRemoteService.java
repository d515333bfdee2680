/*
 * Declares the Retrofit endpoints for course listings, search, course details and the user's own
 * classes, and HttpCourseUtil obtains it through Network.remoteCourse. Every method posts
 * URL-encoded form fields and returns a cold Observable of a BaseResult around the given bean. The
 * paginated listings share CoursePagenationBean. Java parameter names do not always match the wire
 * names: getFreeListenCourse sends genre as subject, getCourseDetilInfo sends course_id as id, and
 * getGraOrMbaCourse sends jobStatus as job_status.
 */
package com.privetix.factory.net;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.course.index.CourseIndexBean;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.data.course.index.CourseTopBanner;
import com.privetix.factory.data.course.joint.JointCourseResult;
import com.privetix.factory.data.course.live.CoursePagenationBean;
import com.privetix.factory.data.person.course.PersonCourseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Most paths start with a slash, and Retrofit resolves those from the host root, dropping any path
 * in the base URL. getJointCourseList's app/course/edu-face has no slash, so it is resolved
 * relative to the base URL's path instead. With a base URL that is only a host, both forms reach
 * the same place. For a base URL that carries a path, the two forms split, so a changed or added
 * path must follow the intended form. The HttpCourseUtil wrappers send pagetype 2 to getMyClass
 * and getMyLiveClass.
 */
public interface CourseRemoteService {


    /**
     * 登录后 首页顶部
     *
     * @param genre 学术或理工
     * @return
     */
    @FormUrlEncoded
    @POST("/app/verson2/course-banner")
    Observable<BaseResult<CourseTopBanner>> getFreeListenCourse(@Field("subject") int genre);


    /**
     * 首页 课程内容
     *
     * @param genre 学术或理工
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/new-index")
    Observable<BaseResult<CourseIndexBean>> getNewCourseIndex(@Field("genre") int genre);

    /**
     * 市场部活动直播
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/live-course")
    Observable<BaseResult<CoursePagenationBean>> getLiveCourses(@Field("page") int page);

    /**
     * 全部系统课程
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/course-list")
    Observable<BaseResult<CoursePagenationBean>> getSystemCourses(@Field("genre") int genre, @Field("page") int page);

    /**
     * 英语课程列表
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/edu-english")
    Observable<BaseResult<CoursePagenationBean>> getEnglishCourses(@Field("genre") int genre, @Field("page") int page);

    /**
     * MBA联合培养课程列表
     *
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/edu-mba")
    Observable<BaseResult<CoursePagenationBean>> getMBAJointCourses(@Field("genre") int genre, @Field("page") int page);


    /**
     * 联合及获奖
     *
     * @param genre
     * @return
     */
    @FormUrlEncoded
    @POST("app/course/edu-face")
    Observable<BaseResult<JointCourseResult>> getJointCourseList(@Field("genre") int genre);


    /**
     * 在线中心课程搜索api
     *
     * @param genre
     * @param page
     * @param type
     * @param cate
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/course-choice")
    Observable<BaseResult<CoursePagenationBean>> getOnlineCenterCourses(@Field("genre") int genre,
                                                                        @Field("page") int page,
                                                                        @Field("type") int type,
                                                                        @Field("cate") String cate);

    /**
     * 课程详情
     *
     * @param course_id
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/course-details")
    Observable<BaseResult<CourseItemBean>> getCourseDetilInfo(@Field("id") String course_id);

    /**
     * 课程搜索
     *
     * @param key  搜索内容
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/course-search")
    Observable<BaseResult<CoursePagenationBean>> searchCourses(@Field("key") String key,
                                                               @Field("page") int page);

    /**
     *GRA,MBA课程
     *
     * @param type       1=GRA 2=MBA
     * @param jobStatus  1=在职 2=非在职
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/course-classify")
    Observable<BaseResult<CoursePagenationBean>> getGraOrMbaCourse(@Field("job_status") int jobStatus,
                                                                   @Field("type") int type,
                                                                   @Field("page") int page);

    /**
     * 我的课程--系统课程
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/my-class")
    Observable<BaseResult<PersonCourseBean>> getMyClass(@Field("pagetype") int pagetype);

    /**
     * 我的课程--公开课/直播课
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/my-active-class")
    Observable<BaseResult<PersonCourseBean>> getMyLiveClass(@Field("pagetype") int pagetype);
}

/*
 * Static entry points over CourseRemoteService, all aimed at GRA_HOST through a fresh
 * Network.remoteCourse lookup per call. Most methods forward their arguments, fix genre at 1 where
 * the endpoint takes one, and compose the result with RxHttpResponseCompact.compactOldResult.
 * getMyClass works differently. It skips compactOldResult and returns an empty PersonCourseBean
 * when no user is logged in. Otherwise it runs the system-class and live-class requests one after
 * the other and merges both into a single bean.
 */
package com.privetix.factory.net;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.course.index.CourseIndexBean;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.data.course.index.CourseTopBanner;
import com.privetix.factory.data.course.joint.JointCourseResult;
import com.privetix.factory.data.course.live.CoursePagenationBean;
import com.privetix.factory.data.person.course.PersonCourseBean;
import com.privetix.factory.net.trans.RxHttpResponseCompact;
import com.privetix.factory.persistence.Account;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 所有课程相关
 *
 */
public class HttpCourseUtil {

    private static CourseRemoteService getApi(int hostV) {
        return Network.remoteCourse(hostV);
    }


    /**
     * 第二步中 热门搜索跳转的 免费试听和系统课程
     *
     * @param genre 课程类型  1=学术，2=理工
     * @return
     */
    public static Observable<BaseResult<CourseTopBanner>> getFreeListenCourse(int genre) {

        // The only wrapper that lets the caller pick the genre; the value is posted in the subject
        // field.
        return getApi(HostType.GRA_HOST).getFreeListenCourse(genre)
                .compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 课程首页
     *
     * @return
     */
    public static Observable<BaseResult<CourseIndexBean>> getNewCourseIndex() {
        // genre is fixed at 1 here, just as in the system, English, MBA, online-centre and joint
        // listings below.
        return getApi(HostType.GRA_HOST).getNewCourseIndex(1)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 市场部活动直播
     *
     * @param page
     * @return
     */
    public static Observable<BaseResult<CoursePagenationBean>> getLiveCourses(int page) {
        return getApi(HostType.GRA_HOST).getLiveCourses(page)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 全部系统课程
     *
     * @return
     */
    public static Observable<BaseResult<CoursePagenationBean>> getSystemCourses(int page) {
        return getApi(HostType.GRA_HOST).getSystemCourses(1,page)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 英语课程列表
     *
     * @return
     */
    public static Observable<BaseResult<CoursePagenationBean>> getEnglishCourses(int page) {
        return getApi(HostType.GRA_HOST).getEnglishCourses(1,page)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * MBA联合培养课程列表
     *
     * @return
     */
    public static Observable<BaseResult<CoursePagenationBean>> getMBAJointCourses(int page) {
        return getApi(HostType.GRA_HOST).getMBAJointCourses(1,page)
                .compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 在线中心
     *
     * @param page
     * @param type
     * @param cate
     * @return
     */
    public static Observable<BaseResult<CoursePagenationBean>> getOnlineCenterCourses(int page,  int type, String cate) {
        // genre is fixed at 1 and the rest is forwarded. A null cate is left out of the form,
        // because Retrofit skips null @Field values.
        return getApi(HostType.GRA_HOST).getOnlineCenterCourses(1, page, type, cate)
                .compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 课程详情
     *
     * @param course_id
     * @return
     */
    public static Observable<BaseResult<CourseItemBean>> getCourseDetilInfo(String course_id) {
        return getApi(HostType.GRA_HOST).getCourseDetilInfo(course_id)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 课程搜索
     */
    public static Observable<BaseResult<CoursePagenationBean>> searchCourses(String key, int page) {
        return getApi(HostType.GRA_HOST).searchCourses(key, page)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * GRA MBA课程列表
     *
     * @param jobStatus
     * @param type
     * @param page
     * @return
     */
    public static Observable<BaseResult<CoursePagenationBean>> getGraOrMbaCourse( int jobStatus, int type, int page) {
        // The arguments keep the service's order of jobStatus, type, page, so swapping two ints at
        // a call site would go unnoticed by the compiler.
        return getApi(HostType.GRA_HOST).getGraOrMbaCourse( jobStatus, type, page)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 联合培养
     *
     * @return
     */
    public static Observable<BaseResult<JointCourseResult>> getJointCourseList() {
        return getApi(HostType.GRA_HOST).getJointCourseList(1)
                .compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 我的课程
     *
     * @return
     */
    public static Observable<PersonCourseBean> getMyClass() {

        // One bean is created per call and both responses fill it. If the returned Observable is
        // subscribed twice, both runs write into this same instance.
        PersonCourseBean personCourseBean =new PersonCourseBean();
        // A logged-out user gets the empty bean at once, and no request is made.
        if (!Account.isLogin()){
            return Observable.just(personCourseBean);
        }

        // pagetype 2 is sent for both requests. concatMap starts the live-class request only after
        // the system-class response arrives, so an error in the first request means the second
        // never runs.
        return getApi(HostType.GRA_HOST).getMyClass(2)
                .concatMap(new Function<BaseResult<PersonCourseBean>, ObservableSource<BaseResult<PersonCourseBean>>>() {
                    @Override
                    public ObservableSource<BaseResult<PersonCourseBean>> apply(BaseResult<PersonCourseBean> personCourseBeanBaseResult) throws Exception {
                        // A null data field leaves systemData unset instead of failing. The value
                        // stored is the inner getData() of the nested PersonCourseBean.
                        if (personCourseBeanBaseResult.getData()!=null){
                            personCourseBean.setSystemData(personCourseBeanBaseResult.getData().getData());
                        }
                        return getApi(HostType.GRA_HOST).getMyLiveClass(2);
                    }
                }).map(new Function<BaseResult<PersonCourseBean>, PersonCourseBean>() {
                    @Override
                    public PersonCourseBean apply(BaseResult<PersonCourseBean> personCourseBeanBaseResult) throws Exception {
                        if (personCourseBeanBaseResult.getData()!=null){
                            // The same null rule fills activeData from the live-class response.
                            personCourseBean.setActiveData(personCourseBeanBaseResult.getData().getData());
                        }
                        // Emits the shared bean now holding both parts, or only those whose
                        // response carried data.
                        return personCourseBean;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}

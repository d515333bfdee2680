/*
 * Retrofit interface for the personal center: version check, the user's courses and orders,
 * message and reply lists, feedback and recordings. Each method returns an Observable of
 * BaseResult. Form-encoded methods send each @Field parameter as a form field of the POST body,
 * named by the annotation value rather than the Java parameter name.
 */
package com.privetix.factory.net;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.person.course.OrderBean;
import com.privetix.factory.data.person.course.OrderDetailBean;
import com.privetix.factory.data.person.course.PersonCourseBean;
import com.privetix.factory.data.person.course.RecordBean;
import com.privetix.factory.data.person.index.IndexInfoBean;
import com.privetix.factory.data.person.message.MessageCenterBean;
import com.privetix.factory.data.person.message.SystemMessageBean;
import com.privetix.factory.data.person.message.reply.ReplyBean;
import com.privetix.factory.data.update.UpdateApkBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PersonRemoteService {

    /**
     * Only this path lacks a leading slash, so Retrofit appends it to the base URL's path, while
     * the slash-led paths below replace that path. With a base URL whose path is just a slash,
     * both kinds resolve alike.
     */
    @GET("app/index/versions")
    Observable<BaseResult<UpdateApkBean>> checkAppVersion();

    @FormUrlEncoded
    @POST("/app/user/my-class")
    Observable<BaseResult<PersonCourseBean>> getMyClass(@Field("page") int page);

    @FormUrlEncoded
    @POST("/app/user/my-active-class")
    Observable<BaseResult<PersonCourseBean>> getMyLiveClass(@Field("page") int page);

    /**
     * orderId is an int here but a String in recordingList; either way it is sent as form text.
     */
    @FormUrlEncoded
    @POST("/app/user/get-order-detail")
    Observable<BaseResult<OrderDetailBean>> getOrderDetailInfo(@Field("orderId") int orderId);

    /**
     * A POST with no fields and no form encoding, so it is sent with an empty body.
     */
    @POST("/app/user/index")
    Observable<BaseResult<IndexInfoBean>> getPersonInfoCenter();

    @POST("/app/user/info-center")
    Observable<BaseResult<MessageCenterBean>> infoCenter();

    @FormUrlEncoded
    @POST("/app/user/system-notice")
    Observable<BaseResult<SystemMessageBean>> systemNotice(@Field("page") int page,
                                                           @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/app/user/reply-info")
    Observable<BaseResult<ReplyBean>> replyInfo(@Field("type") int type,
                                                @Field("page") int page,
                                                @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/app/user/class-detail")
    Observable<BaseResult<OrderBean>> orderDetailInfo(@Field("id") String id);

    /**
     * image is sent as a plain string field; this call uploads no file.
     */
    @FormUrlEncoded
    @POST("/app/user/submit-comment")
    Observable<BaseResult> submitComment(@Field("content") String content,
                                         @Field("phone") String phone,
                                         @Field("type") int type,
                                         @Field("image") String image);

    /**
     * classId and orderId are both Strings, so swapping them compiles silently. Keep the declared
     * order.
     */
    @FormUrlEncoded
    @POST("/app/user/video-lst")
    Observable<BaseResult<RecordBean>> recordingList(@Field("page") int page,
                                                     @Field("classId") String classId,
                                                     @Field("orderId") String orderId);
}

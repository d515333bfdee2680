/*
 * Declares the Retrofit endpoints for profile edits, image uploads and the question-and-answer
 * feature, and HttpBBSUtil wraps every one of them after getting an implementation from
 * Network.remoteBBS. Most methods post URL-encoded form fields. The three image methods each send
 * a single multipart part instead. Each call returns a cold RxJava Observable, so no request goes
 * out until someone subscribes. The response body is then parsed into the declared BaseResult or
 * bean type.
 */
package com.privetix.factory.net;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.answer.AiInitBean;
import com.privetix.factory.data.answer.IntelligentBaseBean;
import com.privetix.factory.data.answer.IntelligentRoomListBean;
import com.privetix.factory.data.answer.MyAnswerBean;
import com.privetix.factory.data.answer.RoomDetailBean;
import com.privetix.factory.data.answer.RoomQuestionTypeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface BBSRemoteService {


    /**
     * 个人中心--修改昵称
     *
     * @param nickname 昵称
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/change-nickname")
    Observable<BaseResult> setNickName(@Field("nickname") String nickname,
                                       @Field("uid") String uid);

    /**
     * 个人中心--修改手机号
     *
     * @param uid       uid
     * @param mobile    mobile
     * @param mobile_yz 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/update-user")
    Observable<BaseResult> modifyPhone(@Field("uid") int uid,
                                       @Field("phone") String mobile,
                                       @Field("code") String mobile_yz);

    /**
     * 个人中心--修改邮箱
     *
     * @param uid       uid
     * @param email     email
     * @param mobile_yz 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/update-user")
    Observable<BaseResult> modifyEmail(@Field("uid") int uid,
                                       @Field("email") String email,
                                       @Field("code") String mobile_yz);

    /**
     * 个人中心--密码修改
     *
     * @param uid        uid
     * @param oldPwd     旧密码
     * @param newPwd     新密码
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/find-pass")
    Observable<BaseResult> modifyPassword(@Field("uid") int uid,
                                          @Field("oldPass") String oldPwd,
                                          @Field("newPass") String newPwd);


    /**
     * 修改头像图片上传
     *
     * @param image file
     * @return
     */
    @Multipart
    @POST("app/user/up-image")
    Observable<BaseResult<BaseResult<String>>> modifyHeadImage(@Part MultipartBody.Part image);

    /**
     * 通用图片上传接口
     *
     * @param image file
     * @return
     */
    @Multipart
    @POST("app/user/up-other-image")
    Observable<BaseResult<BaseResult<String>>> uploadImage(@Part MultipartBody.Part image);

    /**
     * 智能问答搜索
     *
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/ai-search")
    Observable<BaseResult<List<IntelligentRoomListBean>>> aiSearch(@Field("uid") String uid,
                                                                   @Field("content") String content,
                                                                   @Field("section") String section,
                                                                   @Field("belong") String belong);

    /**
     * 问答--入口初始化数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/ai-index")
    Observable<AiInitBean> aiInit(@FieldMap Map<String, Object> params);

    /**
     * 问答--我的提问回答统计
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/answer-count")
    Observable<BaseResult<Integer>> aiCount(@Field("uid") String uid,
                                            @Field("belong") int belong);

    /**
     * 问答--智能问答首页列表数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/home-page")
    Observable<BaseResult<IntelligentBaseBean>> aiHomePage(@Field("uid") int uid,
                                                           @Field("section") String section,
                                                           @Field("belong") String belong,
                                                           @Field("page") int page,
                                                           @Field("pageSize") String pageSize);

    /**
     * 问答--问题支付积分
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/give-integral")
    Observable<BaseResult> giveIntegral(@Field("uid") int uid,
                                        @Field("questionId") String questionId);

    /**
     * 问答-- 问题详情
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/question-detail")
    Observable<BaseResult<RoomDetailBean>> aiDetail(@Field("questionId") String questionId,
                                                    @Field("uid") int uid,
                                                    @Field("belong") int belong);

    /**
     * 采纳回答
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/content-solve")
    Observable<BaseResult> aiAdoptAnswer(@Field("uid") int uid,
                                         @Field("id") String id);

    /**
     * 评论题主--多链
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/give-reward")
    Observable<BaseResult> aiGiveReward(@Field("uid") int uid,
                                        @Field("contentId") String contentId,
                                        @Field("integral") String integral);


    /**
     * 提交回答
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/adaicontent")
    Observable<BaseResult<Integer>> aiSendContent(@FieldMap Map<String, Object> params);


    /**
     * 智能问答---- 提交问题
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/question-submit")
    Observable<BaseResult> aiSubmitQuestion(@FieldMap Map<String, Object> params);


    /**
     * 智能问答---- 获取紧急问题和邮费
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/submit-question")
    Observable<BaseResult<RoomQuestionTypeBean>> aiGetQuestionType(@Field("uid") String uid,
                                                                         @Field("belong") String belong);

    /**
     * 智能问答图片上传接口(1张)
     *
     * @param image file
     * @return
     */
    @Multipart
    @POST("cn/app-api/upload-picture")
    Observable<BaseResult<String>> uploadAiImage(@Part MultipartBody.Part image);

    /**
     * 智能问答我的提问/回答列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("cn/app-api/my-question-answer")
    Observable<BaseResult<MyAnswerBean>> aiMyAnswer(@Field("uid") int uid,
                                                    @Field("belong") String belong,
                                                    @Field("type") int type,
                                                    @Field("page") int page,
                                                    @Field("pageSize") int pageSize);

}

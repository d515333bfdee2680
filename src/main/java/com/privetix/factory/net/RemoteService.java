/*
 * Declares the main set of Retrofit endpoints for the app: init data, login, registration and
 * verification codes, school and major lookup, the question bank with its mock exams, search,
 * analyses and comments, live classes, payments and orders, feedback, self-study rooms, and data
 * sync and download. Every method returns an RxJava Observable, so nothing is sent until a
 * subscriber attaches. Most responses are parsed into BaseResult wrappers, but some are parsed
 * straight into beans, into a raw ResponseBody, or into Void. Request bodies use form fields,
 * field or query maps, a raw RequestBody, or a multipart part, depending on the method.
 */
package com.privetix.factory.net;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.AdBean;
import com.privetix.factory.data.ChooseSubjectInfoData;
import com.privetix.factory.data.ExamCalenderData;
import com.privetix.factory.data.InitData;
import com.privetix.factory.data.InitWeChatData;
import com.privetix.factory.data.LgwUserSuggestModel;
import com.privetix.factory.data.LiveUserSig;
import com.privetix.factory.data.SchoolMajorListData;
import com.privetix.factory.data.WeChatBean;
import com.privetix.factory.data.accout.User;
import com.privetix.factory.data.course.index.CourseIndexBean;
import com.privetix.factory.data.db.FileRecordDown;
import com.privetix.factory.data.db.SyncRecordData;
import com.privetix.factory.data.db.localdb.UpdateLocalDbData;
import com.privetix.factory.data.leidou.OrderResult;
import com.privetix.factory.data.live.CommIdData;
import com.privetix.factory.data.live.LiveEvaluateBean;
import com.privetix.factory.data.live.LiveReportData;
import com.privetix.factory.data.live.VideoFrameData;
import com.privetix.factory.data.login.CodeData;
import com.privetix.factory.data.login.RegisterAdBean;
import com.privetix.factory.data.order.AliPayBean;
import com.privetix.factory.data.room.SelfStudyMainInfoBean;
import com.privetix.factory.data.room.SelfStudyUserBean;
import com.privetix.factory.data.school.School;
import com.privetix.factory.data.school.SchoolArticleDetailData;
import com.privetix.factory.data.school.SchoolBaseData;
import com.privetix.factory.data.school.SchoolDetailData;
import com.privetix.factory.data.school.SchoolItemData;
import com.privetix.factory.data.school.UserSchoolMajorData;
import com.privetix.factory.data.tiku.BaseQuestionData;
import com.privetix.factory.data.tiku.IndexBean;
import com.privetix.factory.data.tiku.LearnCalenderLearnData;
import com.privetix.factory.data.tiku.LikeData;
import com.privetix.factory.data.tiku.MockResultBean;
import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.factory.data.tiku.SearchQuestionCatData;
import com.privetix.factory.data.tiku.SearchQuestionListData;
import com.privetix.factory.data.tiku.TiKuIndexCatBean;
import com.privetix.factory.data.tiku.TikuAdBean;
import com.privetix.factory.data.tiku.UserReplyBean;
import com.privetix.factory.data.tiku.analysis.AnalysisBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RemoteService {

    //广告接口
    @POST("index.php?web/webapi/AppAd")
    Observable<AdBean> getAdvertising();

    //首页初始化接口
    @FormUrlEncoded
    @POST("app/index/init-data")
    Observable<BaseResult<InitData>> initIndex(@Field("questionTime") String time);

    // 图库获取个人信息
    @POST("app/api/user-info")
    Observable<BaseResult<User>> getUserInfo();

    // 提交调查选项
    @FormUrlEncoded
    @POST("app/api/choose-subject")
    Observable<BaseResult> submitSurvey(@Field("survey") int survey);

    // 获取手机验证码
    @FormUrlEncoded
    @POST("cn/ssl-app-api/phone-code")
    Observable<BaseResult> getVerifyCode(@Field("phoneNum") String phoneNum, @Field("type") String type,
                                         @Field("code") String code);

    @POST("cn/app-api/verification-code-two")
    Observable<BaseResult<CodeData>> getVerifyCodeBefore();

    //发送邮箱验证码
    @FormUrlEncoded
    @POST("cn/app-api/send-mail")
    Observable<BaseResult<CodeData>> getEmailCode(@Field("email") String email, @Field("type") String type);

    //找回密码
    @FormUrlEncoded
    @POST("cn/app-api/find-pass")
    Observable<BaseResult> findPass(@Field("type") int type, @Field("registerStr") String registerStr,
                                    @Field("pass") String pass, @Field("code") String code);

    // 登录模块
    //邮箱，手机号注册
    @FormUrlEncoded
    @POST("cn/ssl-app-api/register")
    Observable<BaseResult<User>> register(
            @Field("type") String type, @Field("registerStr") String registerStr,
            @Field("pass") String pass, @Field("code") String code, @Field("source") String source,
            @Field("belong") String belong
    );

    //账号密码登录
    @FormUrlEncoded
    @POST("cn/ssl-app-api/login")
    Observable<BaseResult<User>> loginAccount(@Field("userName") String account, @Field("userPass") String pass);

    //手机验证码登陆 & 手机号注册
    @FormUrlEncoded
    @POST("cn/ssl-app-api/phone-login")
    Observable<BaseResult<User>> loginSMS(@Field("phone") String phone, @Field("code") String code,
                                          @Field("source") String source, @Field("belong") String belong);

    // 获取注册页广告
    @GET("app/index/flow-ad")
    Observable<BaseResult<RegisterAdBean>> getRegisterAd(@Query("type") int type);

    // 一级专业选择
    @FormUrlEncoded
    @POST("app/verson1/class")
    Observable<BaseResult<List<SchoolMajorListData.DataBean>>> findMajor(@Field("name") String school, @Field("pid") int pid);

    // 二级专业选择
    @FormUrlEncoded
    @POST("app/verson1/school-class")
    Observable<BaseResult<SchoolMajorListData>> majorSchoolClass(@Field("pid") int pid);

    //学生日程表(可作报考日历用) && 参数,今天的日期,月份,年
    @FormUrlEncoded
    @POST("app/index/month-record")
    Observable<BaseResult<LearnCalenderLearnData>> monthRecord
    (@Field("year") String year, @Field("month") String month, @Field("day") String day);

    //添加意向学校
    @FormUrlEncoded
    @POST("app/verson2/choose-subject")
    Observable<BaseResult<UserSchoolMajorData>> findMajorBySchool(@Field("school") String school, @Field("area") String code);

    //按专业查学校
    @FormUrlEncoded
    @POST("app/verson1/school1")
    Observable<BaseResult<School>> searchSchoolByMajorId(@FieldMap Map<String, Object> params);

    // 院校列表
    @FormUrlEncoded
    @POST("app/school-lib/school-list1")
    Observable<BaseResult<SchoolBaseData>> getCollageList(@FieldMap Map<String, Object> params);

    // 院校详情
    @FormUrlEncoded
    @POST("app/school-lib/school-detail")
    Observable<BaseResult<SchoolDetailData>> getCollageDetail(@Field("id") int id);

    // 院校分类文章列表
    @FormUrlEncoded
    @POST("app/school-lib/article-list")
    Observable<BaseResult<BaseResult<List<SchoolItemData>>>> getCollageCatDetail(@Field("school_id") int schoolId,
                                                                                 @Field("type") int type, @Field("page") int page);

    // 院校文章详情
    @FormUrlEncoded
    @POST("app/school-lib/article-detail")
    Observable<BaseResult<SchoolArticleDetailData>> getCollageArticleDetail(@Field("id") int id);

    // 院校文章报错
    @FormUrlEncoded
    @POST("app/school-lib/article-report")
    Observable<BaseResult<Object>> collageArticleReport(@Field("id") int id, @Field("type") String type,
                                                        @Field("content") String content);

    // 回复院校文章
    @FormUrlEncoded
    @POST("app/school-lib/reply")
    Observable<BaseResult<Object>> replyCollageArticle(@Field("id") int id, @Field("content") String content,
                                                       @Field("type") int type);

    // 院校文章回复点赞
    @FormUrlEncoded
    @POST("app/school-lib/add-reply-like")
    Observable<BaseResult<Object>> collageReplyLike(@Field("replyId") int replyId);

    // 收藏院校
    @FormUrlEncoded
    @POST("app/school-lib/collect-school")
    Observable<BaseResult> collectSchool(@Field("id") int id, @Field("type") int type);

    // 设置目标院校
    @FormUrlEncoded
    @POST("app/school-lib/set-goal")
    Observable<BaseResult> setCollageGoal(@Field("id") String id, @Field("major_id") String majorId);

    //获取图库首页轮播
    @POST("app/verson2/index-banner")
    Observable<BaseResult<CourseIndexBean>> getTiKuBanner();

    // 题库首页
    @POST("app/question/index")
    Observable<BaseResult<IndexBean>> initTiKuIndex();

    // 新特训营二级分类列表
    @FormUrlEncoded
    @POST("app/mock/mock-list")
    Observable<BaseResult<BaseResult<List<TiKuIndexCatBean>>>> getTiKuIndexSubject2(@Field("cate") int cate, @Field("type") int type, @Field("page") int page);

    // 获取模拟考试题目
    @FormUrlEncoded
    @POST("app/mock/get-mock")
    Observable<BaseResult<BaseQuestionData>> getMockQuestionList(@Field("mockId") int mockId);

    //模拟考试管理重置答案
    @FormUrlEncoded
    @POST("app/mock/manage-answer-again")
    Observable<BaseResult> mockManagerReset(@Field("mockId") int mockId, @Field("type") int type);

    //  模拟考试管理试卷结果接结果
    @FormUrlEncoded
    @POST("app/mock/manage-result-page")
    Observable<BaseResult<MockResultBean>> mockManagerResult(@Field("mockId") int mockId, @Field("type") int type);

    //获取模拟考试管理列表
    @FormUrlEncoded
    @POST("app/mock/manage-mock-list")
    Observable<BaseResult<BaseResult<List<TiKuIndexCatBean>>>> getManagerMockList(@Field("type") int type, @Field("cate") String cate, @Field("page") int page);

    //模拟考试管理接口
    @FormUrlEncoded
    @POST("app/mock/get-manage-mock")
    Observable<BaseResult<BaseQuestionData>> getManagerMockQuestion(@Field("mockId") int mockId, @Field("type") int type);

    //关闭视频
    @FormUrlEncoded
    @POST("api/live/control-video-audio")
    Observable<ResponseBody> closeAudioOrVideo(@Field("roomId") int roomId, @Field("uid") int uid, @Field("action") String action, @Field("status") int status);

    // 模拟考试第一次发送答案
    @FormUrlEncoded
    @POST("app/mock/do-answer-mock")
    Observable<BaseResult> commitMockAnswer(@Field("questionId") int questionId,
                                            @Field("answer") String answer,
                                            @Field("singleId") int singleId,
                                            @Field("useTime") int useTime,
                                            @Field("done") int isEnd);

    // 模拟考试管理第一次发送答案
    @FormUrlEncoded
    @POST("app/mock/do-manage-mock")
    Observable<BaseResult> commitManagerMockAnswer(@Field("questionId") int questionId,
                                                   @Field("answer") String answer, @Field("singleId") int singleId,
                                                   @Field("useTime") int useTime, @Field("done") int done, @Field("type") int type);

    //模拟考试第二次重置答案
    @FormUrlEncoded
    @POST("app/mock/mock-answer-again")
    Observable<BaseResult> mockReset(@Field("mockId") int mockId);

    //获取模拟考试结果
    @FormUrlEncoded
    @POST("app/mock/result-page")
    Observable<BaseResult<MockResultBean>> mockResult(@Field("mockId") int mockId);

    // 搜索 请求分类列表
    @FormUrlEncoded
    @POST("app/question/search")
    Observable<BaseResult<SearchQuestionCatData>> searchQuestionCatList(@Field("type") int type, @Field("page") int page, @Field("sign") int sign);

    //    搜索 按分类获取题目列表
    @FormUrlEncoded
    @POST("app/question/search-cat")
    Observable<BaseResult<BaseResult<List<SearchQuestionListData>>>> searchQuestionById(@Field("catId") int catID, @Field("mockId") int mockId, @Field("page") int page);

    //搜索关键词搜索
    @FormUrlEncoded
    @POST("app/question/search-question")
    Observable<BaseResult<BaseResult<List<SearchQuestionListData>>>> searchQuestionByString(@Field("key") String key, @Field("page") int page);

    // 获取题目详情
    @FormUrlEncoded
    @POST("app/question/question-info")
    Observable<BaseResult<QuestionData>> getQuestionDetailByQuestionId(@Field("questionId") int questionId);

    //视频加入教室
    @FormUrlEncoded
    @POST("api/live/join-class")
    Observable<BaseResult<LiveUserSig>> joinLiveRoom(@Field("uid") String uid, @Field("username") String userName, @Field("roomId") String roomId);

    //添加解析
    @FormUrlEncoded
    @POST("app/question/add-analysis")
    Observable<BaseResult> addAnalysis(@Field("questionId") int questionId, @Field("content") String content);

    // 我的解析
    @FormUrlEncoded
    @POST("app/question/my-analysis")
    Observable<BaseResult<ArrayList<AnalysisBean>>> getMyAnalysis(@Field("id") int id);

    // 删除我的解析
    @FormUrlEncoded
    @POST("app/question/delete-my-analysis")
    Observable<BaseResult> deleteAnalysis(@Field("id") String id);

    // 获取题目的解析和评论
    @FormUrlEncoded
    @POST("app/question/user-reply")
    Observable<BaseResult<UserReplyBean>> loadAnalysisAndComment(@Field("id") int id);

    // 题库评论
    @FormUrlEncoded
    @POST("app/user/reply")
    Observable<BaseResult> addTiKuComment(@Field("type") int type, @Field("id") int id, @Field("content") String content);

    // 题库评论点赞
    @FormUrlEncoded
    @POST("app/user/add-reply-like")
    Observable<BaseResult<LikeData>> addTiKuCommentLike(@Field("replyId") int replyId, @Field("replyType") int replyType);

    //收藏或取消收藏问题
    @FormUrlEncoded
    @POST("app/question/collect")
    Observable<BaseResult> collectMockQuestion(@Field("id") int id);

    //视频获取考试结果
    @FormUrlEncoded
    @POST("api/live/student-statistics")
    Observable<LiveReportData> getLiveReport(@Field("roomId") int roomId,
                                             @Field("commId") String commId,
                                             @Field("duration") long duration,
                                             @Field("uid") int uid);

    //直播观看记录
    @FormUrlEncoded
    @POST("api/live/live-log ")
    Observable<CommIdData> joinLiveLog(@Field("uid") int uid, @Field("recordId") String recordId);

    //退出教室
    @FormUrlEncoded
    @POST("api/live/delete-room-user")
    Observable<ResponseBody> deleteClass(@Field("roomId") int roomId, @Field("uid") int uid, @Field("username") String userName);

    //新课堂发送教室聊天消息
    @FormUrlEncoded
    @POST("api/live/add-room-chat")
    Observable<ResponseBody> addClassChat(@Field("nickname") String nickName, @Field("roomId") int roomId, @Field("content") String content, @Field("uid") int uid, @Field("type") int type);

    // 获取雷豆订单信息
    @FormUrlEncoded
    @POST("pay/app-api/integral-pay")
    Observable<OrderResult> getChargeLeibeanOrder(@Field("uid") String uid, @Field("money") String money);

    // 雷豆支付
    @FormUrlEncoded
    @POST("pay/app-api/pay")
    Observable<OrderResult> leiBeanPay(@Field("orderId") String orderId);

    /**
     * Posts roomId and uid as ints along with a nickname and a separate string userid to
     * api/live/add-room-user. The result is parsed into CommIdData, the same type that joinLiveLog
     * returns. This call is separate from joinLiveRoom, which posts to api/live/join-class with a
     * string uid and returns a LiveUserSig.
     */
    @FormUrlEncoded
    @POST("api/live/add-room-user")
    Observable<CommIdData> joinClass(@Field("roomId") int roomId, @Field("uid") int uid, @Field("nickname") String nickname, @Field("userid") String userId);

    //获取英语模拟试卷
    @FormUrlEncoded
    @POST("app/mock/get-english-mock")
    Observable<BaseResult> englishMockDetail(@Field("mockId") int contentId);

    // 获取微信信息
    @POST("app/verson2/wechat")
    Observable<BaseResult<WeChatBean>> getWeChatInfo();

    //考试日历
    @POST("app/verson1/calendar")
    Observable<BaseResult<ExamCalenderData>> graduateCalender();

    //支付完成后提交订单信息
    @FormUrlEncoded
    @POST("app/verson1/myorderintergral")
    Observable<BaseResult<Integer>> pubOrderSuccessInfo(@Field("order_id") int contentId, @Field("belong") String belong, @Field("phone") String phoneStr);

    //提交订单
    @GET("pay/app-api/sub-order")
    Observable<BaseResult<Integer>> subOrder(@QueryMap Map<String, Object> params);

    //   上报视频播放历史
    @FormUrlEncoded
    @POST("api/play/play-log")
    Observable<Void> uploadVideoPlayLog(@Field("playLogId") String id);

    //用户上传问题反馈
    @FormUrlEncoded
    @POST("app/question/submit-problem")
    Observable<BaseResult> submitProblem(@Field("contentId") String questionID, @Field("type") String faultInfo, @Field("describe") String description);

    // 用户意见反馈
    @FormUrlEncoded
    @POST("https://www.prep-portal.example/app/app-api/use-suggest")
    Observable<BaseResult> commitLgwUserFeedback(@Field("content") String content, @Field("belong") String belong,
                                                 @Field("platform") String platform, @Field("version") String version);

    // 获取常见问题列表
    @GET("https://www.prep-portal.example/app/suggest/questions")
    Observable<BaseResult<List<LgwUserSuggestModel>>> lgwUserQuestion(@Query("belong") String belong);

    /**
     * This GET sends no query parameters and parses the response into BaseResult<InitWeChatData>.
     * It hits a different endpoint and yields a different type from getWeChatInfo, which POSTs to
     * app/verson2/wechat.
     */
    @GET("app/index/get-chat-number")
    Observable<BaseResult<InitWeChatData>> initWeChat();

    @FormUrlEncoded
    @POST("api/live/add-room-user-sign-in")
    Observable<BaseResult> liveSign(@Field("roomId") int room, @Field("uid") int uid, @Field("nickname") String name, @Field("belong") String belong);

    //提交积分订单
    @GET("pay/app-api/integral-order")
    Observable<BaseResult<Integer>> subPubOrder(@QueryMap Map<String, Object> params);

    //提交用户选科信息
    @FormUrlEncoded
    @POST("app/verson2/user-subject")
    Observable<BaseResult> submitSubjectInfo(
            @Field("grade") String grade, @Field("class") String subject,
            @Field("uid") String uid, @Field("id") String id, @Field("ip") String ip,
            @Field("school") String school, @Field("subject") String needSubject,
            @Field("major") String major);


    // 获取课程的视频预览图(列表)
    @FormUrlEncoded
    @POST("cn/api/get-video-image-arr")
    Observable<VideoFrameData> getVideoPreviewImageArr(
            @FieldMap Map<String, Object> map
    );

    //选择专业
    @FormUrlEncoded
    @POST("app/verson1/get-subject")
    Observable<BaseResult<ChooseSubjectInfoData>> chooseSubjectInfo(@Field("uid") String uid);

    // 新课堂提交评论
    @POST("api/live/evaluate")
    Observable<BaseResult> commitLiveComment(@Body RequestBody map);

    // 新课堂获取评论（后台设定好的tag标签）
    @POST("api/live/get-evaluate")
    Observable<BaseResult<LiveEvaluateBean>> getLiveEvaluate();

    // 提交随堂考试答案
    @FormUrlEncoded
    @POST("api/live/add-answer")
    Observable<BaseResult> commitLiveAnswer(@Field("questionId") String questionId, @Field("answer") String answer, @Field("type") String type, @Field("uid") int uid);

    // 自习室首页
    @GET("app/self-study/index")
    Observable<BaseResult<SelfStudyMainInfoBean>> selfStudyMain();

    // 自习室同学
    @GET("app/self-study/study-room")
    Observable<BaseResult<SelfStudyUserBean>> selfStudyClassMates();

    // 开始自习
    @FormUrlEncoded
    @POST("app/self-study/learn")
    Observable<BaseResult> startStudy(@Field("time") int time);

    // 暂停自习
    @FormUrlEncoded
    @POST("app/self-study/pause")
    Observable<BaseResult> pauseStudy(@Field("id") int id, @Field("duration") int duration);

    // 继续自习
    @FormUrlEncoded
    @POST("app/self-study/continue")
    Observable<BaseResult> continueStudy(@Field("id") int id);

    // 完成自习
    @FormUrlEncoded
    @POST("app/self-study/complete")
    Observable<BaseResult> finishStudy(@Field("id") int id);

    // 退出自习
    @FormUrlEncoded
    @POST("app/self-study/exit")
    Observable<BaseResult> stopStudy(@Field("id") int id, @Field("duration") int duration);

    // 获取图库首页教学模块的广告
    @POST("app/index/ad")
    Observable<BaseResult<TikuAdBean>> getTikuAd();

    //提交订单和创建支付信息
    @FormUrlEncoded
    @POST("pay/app-api/pay")
    Observable<AliPayBean> getOrderInfoByOrderId(@Field("orderId") String orderId);

    // bulid购买全部课程
    @FormUrlEncoded
    @POST("/cn/api/add-order-goods")
    Observable<BaseResult<String>> buyMultipleCourse(@Field("id") String goodId);

    // bulid购买单个课程
    @FormUrlEncoded
    @POST("cn/api/buy-now")
    Observable<BaseResult<String>> buyNow(@Field("id") String goodId, @Field("num") String orderId);

    // 上传本地学习记录同步
    @Multipart
    @POST("app/index/synchronous-data")
    Observable<BaseResult<SyncRecordData>> synchronousUserLocalData(@Part MultipartBody.Part data);

    // 更新本地题库
    @GET
    Observable<UpdateLocalDbData> updateTiKu(@Url String url);

    //下载
    @POST
    Observable<FileRecordDown> download(@Url String url);
}

/*
 * Wraps each remote endpoint in a static method that picks a host, forwards the caller's arguments
 * (sometimes reordered or with fixed extra values) and returns an RxJava Observable. Each result
 * then passes through one of several tails: SchedulerTransformer,
 * RxHttpResponseCompact.compactOldResult or compactResult, an explicit
 * subscribeOn(io)/observeOn(mainThread) pair, or nothing. Login and registration share one flatMap
 * mapper that writes the token and user into Account and IdentSPUtil and then chains into
 * getUserInfo, so a single subscription yields the full profile. Values taken from Account,
 * IdentSPUtil or AppUtils are read when the method is called, not when the Observable is
 * subscribed.
 */
package com.privetix.factory.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.privetix.factory.data.live.LiveEvaluateParam;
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
import com.privetix.factory.net.exception.ApiException;
import com.privetix.factory.net.trans.RxHttpResponseCompact;
import com.privetix.factory.net.trans.SchedulerTransformer;
import com.privetix.factory.persistence.Account;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.factory.presenter.register.RegisterHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    /**
     * Resolves the service for a HostType constant on every call. Each public method below picks
     * GRA_HOST, LOGIN_HOST, ORDER_HOST or API_LIVE, so moving an endpoint to another server means
     * changing only the constant passed here.
     */
    private static RemoteService getApi(int type) {
        return Network.remote(type);
    }

    /**
     * Returns AdBean directly instead of a BaseResult and applies only SchedulerTransformer, so it
     * skips the RxHttpResponseCompact step that the login calls use.
     */
    public static Observable<AdBean> getAdvertising() {
        return getApi(HostType.GRA_HOST).getAdvertising().compose(new SchedulerTransformer<AdBean>());
    }

    /**
     * Adds no transformer at all, so the caller chooses threads and reads the BaseResult code
     * itself.
     */
    public static Observable<BaseResult<CodeData>> getVerifyCodeBefore() {
        return getApi(HostType.LOGIN_HOST).getVerifyCodeBefore();
    }

    /**
     * Typed as ObservableSource rather than Observable, so a caller can return it straight from a
     * flatMap but must wrap it before using Observable operators on it; like getVerifyCodeBefore
     * it adds no transformer.
     */
    public static ObservableSource<BaseResult> getVerifyCode(String scene, final String tel, String code) {
        return getApi(HostType.LOGIN_HOST).getVerifyCode(scene, tel, code);
    }

    /**
     * Sends the phone and code with the fixed pair "7" and "2", which register also sends.
     * compactOldResult is applied after the flatMap, so it also covers the nested getUserInfo
     * request, which has no tail of its own.
     */
    public static Observable<BaseResult<User>> loginSMS(final String tel, String code) {
        return getApi(HostType.LOGIN_HOST).loginSMS(tel, code, "7", "2")
                .flatMap(getUserInfoMapper(tel))
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Shared by loginSMS, loginAccount and register, with tel being whatever identifier the caller
     * logged in with. On success it stores the default head and the returned wechat info, calls
     * Account.login with the identifier and token, and then replaces the result with getUserInfo
     * for the same token. A failed response is re-emitted unchanged, so the profile request is
     * skipped and no state is written.
     */
    private static Function<BaseResult<User>, ObservableSource<BaseResult<User>>> getUserInfoMapper(final String tel) {
        return new Function<BaseResult<User>, ObservableSource<BaseResult<User>>>() {

            @Override
            public ObservableSource<BaseResult<User>> apply(BaseResult<User> responseBody) throws Exception {
                // On success getData() is dereferenced three times, so a successful response must
                // carry data or this throws inside the stream.
                if (responseBody.isSuccess()) {
                    IdentSPUtil.setUserDefaultHead();
                    RegisterHelper.setWechatInfo(responseBody.getData());
                    Account.login(tel, responseBody.getData().getToken());
                    // The emitted value from here on is the profile result, not the login result,
                    // so the caller never sees the login response on success.
                    return HttpUtil.getUserInfo(responseBody.getData().getToken());
                }
                return Observable.just(responseBody);
            }
        };
    }

    /**
     * Unlike loginSMS, this also keeps the password through Account.setLoginInfo. A failing result
     * passes through both flatMaps untouched and reaches compactOldResult with its original code.
     */
    public static Observable<BaseResult<User>> loginAccount(final String account, final String password) {
        return getApi(HostType.LOGIN_HOST).loginAccount(account, password)
                .flatMap(new Function<BaseResult<User>, ObservableSource<BaseResult<User>>>() {
                    @Override
                    public ObservableSource<BaseResult<User>> apply(BaseResult<User> result) throws Exception {
                        // This runs before getUserInfoMapper and stores the credentials only
                        // for a successful response.
                        if (result.isSuccess()) {
                            Account.setLoginInfo(account, password);
                        }
                        return Observable.just(result);
                    }
                }).flatMap(getUserInfoMapper(account))
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Parameters arrive as type, account, code, password but are forwarded as type, account,
     * password, code, followed by the same "7" and "2" that loginSMS sends. A successful
     * registration logs in at once through getUserInfoMapper.
     */
    public static Observable<BaseResult<User>> register(String type, final String account, String code, String password) {
        return getApi(HostType.LOGIN_HOST).register(type, account, password, code, "7", "2")
                .flatMap(getUserInfoMapper(account))
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Copies the token passed in onto the fetched User before Account.login(User), so the stored
     * user carries the token from the login response. No transformer is applied here; when reached
     * through getUserInfoMapper the outer compactOldResult covers it, but a direct caller gets the
     * bare chain.
     */
    public static Observable<BaseResult<User>> getUserInfo(final String token) {
        return getApi(HostType.GRA_HOST).getUserInfo()
                .flatMap(new Function<BaseResult<User>, ObservableSource<BaseResult<User>>>() {
                    @Override
                    public ObservableSource<BaseResult<User>> apply(BaseResult<User> result) throws Exception {
                        if (result.isSuccess()) {
                            User data = result.getData();
                            data.setToken(token);
                            Account.login(data);
                            // The success toast is shown only on this path, so getUserInfoSimple
                            // refreshes the stored user silently.
                            ToastUtils.showShort("登录成功");
                        }
                        return Observable.just(result);
                    }
                });
    }

    /**
     * Refreshes the stored user without a token argument and without a toast. Account.login
     * receives the data as returned, so unlike getUserInfo no token is set on it here.
     */
    public static Observable<BaseResult<User>> getUserInfoSimple() {
        return getApi(HostType.GRA_HOST).getUserInfo()
                .flatMap(new Function<BaseResult<User>, ObservableSource<BaseResult<User>>>() {
                    @Override
                    public ObservableSource<BaseResult<User>> apply(BaseResult<User> result) throws Exception {
                        if (result.isSuccess()) {
                            Account.login(result.getData());
                        }
                        return Observable.just(result);
                    }
                })
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Forwards type, account, password, code in this order, which differs from the argument order
     * register uses; only compactOldResult is added.
     */
    public static Observable<BaseResult> findPass(int type, String account, String password, String code) {
        return getApi(HostType.LOGIN_HOST).findPass(type, account, password, code)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<CodeData>> getEmailCode(String email, String scene) {
        return getApi(HostType.LOGIN_HOST).getEmailCode(email, scene)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult> submitSurvey(int surveyId) {
        return getApi(HostType.GRA_HOST).submitSurvey(surveyId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<IndexBean>> initTiKuIndex() {
        return getApi(HostType.GRA_HOST).initTiKuIndex()
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<TikuAdBean>> getTikuAd() {
        return getApi(HostType.GRA_HOST).getTikuAd()
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * The nested BaseResult<BaseResult<List<...>>> means the outer result's data is itself a
     * result wrapper holding the page list. The same nesting appears in searchQuestionByString,
     * searchQuestionById, getManagerMockList and getCollageCatDetail.
     */
    public static Observable<BaseResult<BaseResult<List<TiKuIndexCatBean>>>> getTiKuIndexSubject2(int cate, int type, int page) {
        return getApi(HostType.GRA_HOST).getTiKuIndexSubject2(cate, type, page)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Sends the init time stored in IdentSPUtil. The doOnNext sits before compactOldResult, so its
     * writes run for any emitted result that carries data, including one with a failing code.
     */
    public static Observable<BaseResult<InitData>> initIndex() {
        return getApi(HostType.GRA_HOST).initIndex(IdentSPUtil.getInitTime())
                .doOnNext(new Consumer<BaseResult<InitData>>() {
                    @Override
                    public void accept(BaseResult<InitData> result) throws Exception {
                        // The wechat value is written only when data is present and it is
                        // non-empty. The exam-open flag is written whenever data is present.
                        if (result.getData() != null && !TextUtils.isEmpty(result.getData().getWechat())) {
                            IdentSPUtil.setWechat(result.getData().getWechat());
                        }
                        if (result.getData() != null) {
                            // Only an exact 1 counts as open: app_open_stage 1 stores true, while
                            // 0, 2 or any other value stores false.
                            IdentSPUtil.setExamOpenDuration(result.getData().getApp_open_stage() == 1);
                        }
                    }
                })
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Returns UpdateLocalDbData itself rather than a BaseResult; the timestamp string is forwarded
     * as given.
     */
    public static Observable<UpdateLocalDbData> updateTiKu(String timestamp) {
        return getApi(HostType.GRA_HOST).updateTiKu(timestamp)
                .compose(new SchedulerTransformer<UpdateLocalDbData>());
    }

    /**
     * The service method is named loadAnalysisAndComment, not loadQuestionComment, which matters
     * when searching RemoteService for this endpoint.
     */
    public static Observable<BaseResult<UserReplyBean>> loadQuestionComment(int questionId) {
        return getApi(HostType.GRA_HOST).loadAnalysisAndComment(questionId)
                .compose(new SchedulerTransformer<BaseResult<UserReplyBean>>());
    }

    public static Observable<BaseResult<BaseQuestionData>> getMockQuestionList(int mockId) {
        return getApi(HostType.GRA_HOST).getMockQuestionList(mockId)
                .compose(new SchedulerTransformer<BaseResult<BaseQuestionData>>());
    }

    public static Observable<BaseResult> englishMockDetail(int mockId) {
        return getApi(HostType.GRA_HOST).englishMockDetail(mockId)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    /**
     * useTime and done are forwarded as given; no unit conversion or range check happens here.
     */
    public static Observable<BaseResult> commitMockAnswer(int questionId, String answer, int singleId, int useTime, int done) {
        return getApi(HostType.GRA_HOST).commitMockAnswer(questionId, answer, singleId, useTime, done)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    /**
     * Same as commitMockAnswer plus a type argument. Each Manager variant in this class (reset,
     * result, question list and mock list) takes that extra type, while the plain variants omit
     * it.
     */
    public static Observable<BaseResult> commitManagerMockAnswer(int questionId, String answer, int singleId, int useTime, int done, int type) {
        return getApi(HostType.GRA_HOST).commitManagerMockAnswer(questionId, answer, singleId, useTime, done, type)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    public static Observable<BaseResult> mockReset(int mockId) {
        return getApi(HostType.GRA_HOST).mockReset(mockId)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    public static Observable<BaseResult> mockManagerReset(int mockId, int type) {
        return getApi(HostType.GRA_HOST).mockManagerReset(mockId, type)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    public static Observable<BaseResult<MockResultBean>> mockResult(int mockId) {
        return getApi(HostType.GRA_HOST).mockResult(mockId)
                .compose(new SchedulerTransformer<BaseResult<MockResultBean>>());
    }

    public static Observable<BaseResult<MockResultBean>> mockManagerResult(int mockId, int type) {
        return getApi(HostType.GRA_HOST).mockManagerResult(mockId, type)
                .compose(new SchedulerTransformer<BaseResult<MockResultBean>>());
    }

    /**
     * On ORDER_HOST, the calls returning OrderResult or AliPayBean use SchedulerTransformer on
     * unwrapped types, while subOrder, subPubOrder and pubOrderSuccessInfo on the same host use
     * compactOldResult on BaseResult.
     */
    public static Observable<OrderResult> getChargeLeibeanOrder(String uid, String money) {
        return getApi(HostType.ORDER_HOST).getChargeLeibeanOrder(uid, money)
                .compose(new SchedulerTransformer<OrderResult>());
    }

    public static Observable<OrderResult> leiBeanPay(String orderNo) {
        return getApi(HostType.ORDER_HOST).leiBeanPay(orderNo)
                .compose(new SchedulerTransformer<OrderResult>());
    }

    /**
     * Both goodsId and num travel as strings, and the result data is a String.
     */
    public static Observable<BaseResult<String>> buyNow(String goodsId, String num) {
        return getApi(HostType.GRA_HOST).buyNow(goodsId, num)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * The map is forwarded as given, so the caller owns its keys and values; the same holds for
     * subPubOrder.
     */
    public static Observable<BaseResult<Integer>> subOrder(HashMap<String, Object> map) {
        return getApi(HostType.ORDER_HOST).subOrder(map)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<Integer>> subPubOrder(HashMap<String, Object> map) {
        return getApi(HostType.ORDER_HOST).subPubOrder(map)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<Integer>> pubOrderSuccessInfo(int orderId, String phone) {
        // A fixed "2" is inserted between orderId and phone.
        return getApi(HostType.ORDER_HOST).pubOrderSuccessInfo(orderId, "2", phone)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<AliPayBean> getOrderInfoByOrderId(String orderId) {
        return getApi(HostType.ORDER_HOST).getOrderInfoByOrderId(orderId)
                .compose(new SchedulerTransformer<AliPayBean>());
    }

    /**
     * Maps the flag to a number before the question id: isRight true sends 2, false sends 1.
     */
    public static Observable<BaseResult> addTiKuComment(int questionId, String content, boolean isRight) {
        return getApi(HostType.GRA_HOST).addTiKuComment(isRight ? 2 : 1, questionId, content)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    /**
     * The mapping runs the other way from addTiKuComment: isLike true sends 1, false sends 2.
     */
    public static Observable<BaseResult<LikeData>> addTiKuCommentLike(int commendId, boolean isLike) {
        return getApi(HostType.GRA_HOST).addTiKuCommentLike(commendId, !isLike ? 2 : 1)
                .compose(new SchedulerTransformer<BaseResult<LikeData>>());
    }

    public static Observable<BaseResult<ArrayList<AnalysisBean>>> getMyAnalysis(int questionId) {
        return getApi(HostType.GRA_HOST).getMyAnalysis(questionId)
                .compose(new SchedulerTransformer<BaseResult<ArrayList<AnalysisBean>>>());
    }

    public static Observable<BaseResult> addAnalysis(int questionId, String content) {
        return getApi(HostType.GRA_HOST).addAnalysis(questionId, content)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult> deleteAnalysis(String id) {
        return getApi(HostType.GRA_HOST).deleteAnalysis(id)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult> submitProblem(String questionId, String errorType, String description) {
        return getApi(HostType.GRA_HOST).submitProblem(questionId, errorType, description)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult> collectMockQuestion(int questionId) {
        return getApi(HostType.GRA_HOST).collectMockQuestion(questionId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Builds one multipart part. The json argument becomes the form field name, the file's own
     * name becomes the part's filename, and the content is read from the file when OkHttp writes
     * the request body.
     */
    public static Observable<BaseResult<SyncRecordData>> synchronousUserLocalData(String json, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part bodyFile = MultipartBody.Part.createFormData(json, file.getName(), requestFile);
        return getApi(HostType.GRA_HOST).synchronousUserLocalData(bodyFile)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Subscribes on the io scheduler but delivers on a new thread rather than the main thread, so
     * observers must not touch views directly. No BaseResult step is applied.
     */
    public static Observable<FileRecordDown> download(String fileUrl) {
        return getApi(HostType.GRA_HOST).download(fileUrl)
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * type, page and sign are forwarded in the order given.
     */
    public static Observable<BaseResult<SearchQuestionCatData>> searchQuestionCatList(int type, int page, int sign) {
        return getApi(HostType.GRA_HOST).searchQuestionCatList(type, page, sign)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<BaseResult<List<SearchQuestionListData>>>> searchQuestionByString(String keyword, int page) {
        return getApi(HostType.GRA_HOST).searchQuestionByString(keyword, page)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<BaseResult<List<SearchQuestionListData>>>> searchQuestionById(int catId, int mockId, int page) {
        return getApi(HostType.GRA_HOST).searchQuestionById(catId, mockId, page)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<QuestionData>> getQuestionDetailByQuestionId(int questionId) {
        return getApi(HostType.GRA_HOST).getQuestionDetailByQuestionId(questionId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<BaseResult<List<TiKuIndexCatBean>>>> getManagerMockList(int type, String cate, int page) {
        return getApi(HostType.GRA_HOST).getManagerMockList(type, cate, page)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<BaseQuestionData>> getManagerMockQuestion(int mockId, int type) {
        return getApi(HostType.GRA_HOST).getManagerMockQuestion(mockId, type)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<String>> buyMultipleCourse(String ids) {
        return getApi(HostType.GRA_HOST).buyMultipleCourse(ids)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * Sends the URL under the key "word" together with a fixed width of 960 and height of 720;
     * results are delivered on the main thread with no BaseResult step.
     */
    public static Observable<VideoFrameData> getVideoFrameImageArr(String syllabusUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("word", syllabusUrl);
        map.put("width", 960);
        map.put("height", 720);
        return getApi(HostType.API_LIVE).getVideoPreviewImageArr(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseResult<LiveUserSig>> getLiveUserSig(String roomId) {
        // The uid becomes a string by concatenation, and the value from Account.getUser() is
        // dereferenced, so it must be non-null when this is called.
        return getApi(HostType.API_LIVE).joinLiveRoom(Account.getUid()+"", Account.getUser().getUsername(), roomId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<ResponseBody> closeAudioOrVideo(int type, String roomId, int status) {
        // Account.getUid() is read here at call time and placed between type and roomId.
        return getApi(HostType.API_LIVE).closeAudioOrVideo(type, Account.getUid(), roomId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CommIdData> addRoom(int uid, String roomId) {
        // Sends the uid argument and the current account's uid as two separate values, followed by
        // the room id and username; getUser() must be non-null at call time.
        return getApi(HostType.API_LIVE).joinClass(uid, Account.getUid(), roomId, Account.getUser().getUsername())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CommIdData> joinLiveLog(String roomId) {
        return getApi(HostType.API_LIVE).joinLiveLog(Account.getUid(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseResult> liveSign(int uid, String roomId) {
        // The platform is always sent as the literal "Android" after the two uids and room id.
        return getApi(HostType.API_LIVE).liveSign(uid, Account.getUid(), roomId, "Android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ResponseBody> deleteClass(int uid) {
        // Returns a raw ResponseBody, so the caller parses the reply; the username is read from
        // Account.getUser() at call time.
        return getApi(HostType.API_LIVE).deleteClass(uid, Account.getUid(), Account.getUser().getUsername())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ResponseBody> addClassChat(int uid, String commId, String roomId) {
        // Forwards commId first, then the uid argument, roomId, the account uid and a fixed 2,
        // which differs from this method's parameter order.
        return getApi(HostType.API_LIVE).addClassChat(commId, uid, roomId, Account.getUid(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseResult> commitLiveAnswer(String questionNum, String commId, String roomId) {
        return getApi(HostType.API_LIVE).commitLiveAnswer(questionNum, commId, roomId, Account.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Serializes the evaluation param to JSON by hand, posts it, and on success continues into
     * getLiveReport, so the subscriber receives the report rather than the submit result. The
     * io/main scheduling after the flatMap covers both requests.
     */
    public static Observable<LiveReportData> commitLiveComment(LiveEvaluateParam evaluateParam) {
        JSONObject evaParam = new JSONObject();
        try {
            evaParam.put("commId", evaluateParam.getCommId());
            evaParam.put("content", evaluateParam.getContent());
            evaParam.put("contentTeacher", evaluateParam.getContentTeacher());
            evaParam.put("score", evaluateParam.getScore());
            evaParam.put("uid", evaluateParam.getUid());
            JSONArray jsonArray = new JSONArray();
            // Each score becomes its own one-key object named from its 1-based position; a list
            // [5, 4] yields [{"score1":5},{"score2":4}]. accumulate on a fresh object acts like
            // put. getScoreArr() is dereferenced, and a NullPointerException is not a
            // JSONException, so a null list escapes the catch below.
            for (int i = 0; i < evaluateParam.getScoreArr().size(); i++) {
                JSONObject scoreItem = new JSONObject();
                scoreItem.accumulate("score"+(i+1), evaluateParam.getScoreArr().get(i));
                jsonArray.put(scoreItem);
            }
            evaParam.put("scoreArr", jsonArray);
        } catch (JSONException e) {
            // A JSONException is only printed; fields put before it stay in the object and the
            // request is still sent.
            e.printStackTrace();
        }
        String s = evaParam.toString();
        // The body is posted as JSON text with an explicit UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s);
        return getApi(HostType.API_LIVE).commitLiveComment(body)
                .flatMap(new Function<BaseResult, ObservableSource<LiveReportData>>() {
                    @Override
                    public ObservableSource<LiveReportData> apply(BaseResult baseResult) throws Exception {
                        if (baseResult.isSuccess()) {
                            // roomId, commId and duration all come from the same param object that
                            // was submitted, so the report matches the evaluation just sent.
                            return getLiveReport(evaluateParam.getRoomId(), evaluateParam.getCommId(), evaluateParam.getDuration());
                        }
                        // Throwing inside flatMap turns a failing code into onError carrying an
                        // ApiException with the server's code and message, and getLiveReport is
                        // not called.
                        throw new ApiException(baseResult.getCode(), baseResult.getMessage());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Applies no scheduling of its own; it runs inside commitLiveComment's chain, whose schedulers
     * are applied after the flatMap.
     */
    private static Observable<LiveReportData> getLiveReport(int roomId, String commId, long duration) {
        return getApi(HostType.API_LIVE).getLiveReport(roomId, commId, duration, Account.getUid());
    }
    /**
     * Uses compactResult rather than compactOldResult, unlike the other BaseResult calls in this
     * class.
     */
    public static Observable<BaseResult<LiveEvaluateBean>> getLiveEvaluate() {
        return getApi(HostType.API_LIVE).getLiveEvaluate()
                .compose(RxHttpResponseCompact.compactResult());
    }

    /**
     * Typed Observable<Void>, so the caller gets no payload back from the upload.
     */
    public static Observable<Void> uploadVideoPlayLog(String playLogId) {
        return getApi(HostType.API_LIVE).uploadVideoPlayLog(playLogId)
                .compose(new SchedulerTransformer<Void>());
    }

    public static Observable<BaseResult<SelfStudyMainInfoBean>> selfStudyMain() {
        return getApi(HostType.GRA_HOST).selfStudyMain()
                .compose(new SchedulerTransformer<BaseResult<SelfStudyMainInfoBean>>());
    }

    public static Observable<BaseResult<SelfStudyUserBean>> selfStudyClassMates() {
        return getApi(HostType.GRA_HOST).selfStudyClassMates()
                .compose(new SchedulerTransformer<BaseResult<SelfStudyUserBean>>());
    }

    public static Observable<BaseResult> startStudy(int minutes) {
        return getApi(HostType.GRA_HOST).startStudy(minutes)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    /**
     * pauseStudy and stopStudy both take an id and a duration, while startStudy takes only
     * minutes.
     */
    public static Observable<BaseResult> pauseStudy(int id, int duration) {
        return getApi(HostType.GRA_HOST).pauseStudy(id, duration)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    /**
     * The id and the duration are forwarded in the order given.
     */
    public static Observable<BaseResult> stopStudy(int id, int duration) {
        return getApi(HostType.GRA_HOST).stopStudy(id, duration)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    /**
     * finishStudy and continueStudy take the studyclass id rather than the session id passed to
     * pauseStudy.
     */
    public static Observable<BaseResult> finishStudy(int studyclassId) {
        return getApi(HostType.GRA_HOST).finishStudy(studyclassId)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    public static Observable<BaseResult> continueStudy(int studyclassId) {
        return getApi(HostType.GRA_HOST).continueStudy(studyclassId)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    public static Observable<BaseResult> collectSchool(int schoolId) {
        // A fixed 1 is sent as the second argument, and no parameter lets a caller send another
        // value.
        return getApi(HostType.GRA_HOST).collectSchool(schoolId, 1)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    public static Observable<BaseResult> setCollageGoal(String targetSchool, String majorId) {
        return getApi(HostType.GRA_HOST).setCollageGoal(targetSchool, majorId)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    /**
     * The filter map is forwarded as given; the caller builds its keys.
     */
    public static Observable<BaseResult<SchoolBaseData>> getCollageList(HashMap<String, Object> map) {
        return getApi(HostType.GRA_HOST).getCollageList(map)
                .compose(new SchedulerTransformer<BaseResult<SchoolBaseData>>());
    }

    public static Observable<BaseResult<SchoolDetailData>> getCollageDetail(int schoolId) {
        return getApi(HostType.GRA_HOST).getCollageDetail(schoolId)
                .compose(new SchedulerTransformer<BaseResult<SchoolDetailData>>());
    }

    public static Observable<BaseResult<BaseResult<List<SchoolItemData>>>> getCollageCatDetail(int schoolId, int catId, int page) {
        return getApi(HostType.GRA_HOST).getCollageCatDetail(schoolId, catId, page)
                .compose(new SchedulerTransformer<BaseResult<BaseResult<List<SchoolItemData>>>>());
    }

    public static Observable<BaseResult<SchoolArticleDetailData>> getCollageArticleDetail(int articleId) {
        return getApi(HostType.GRA_HOST).getCollageArticleDetail(articleId)
                .compose(new SchedulerTransformer<BaseResult<SchoolArticleDetailData>>());
    }

    public static Observable<BaseResult> replyCollageArticle(int articleId, int type, String content) {
        // Parameters arrive as articleId, type, content but are sent as articleId, content, type.
        return getApi(HostType.GRA_HOST).replyCollageArticle(articleId, content, type)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    public static Observable<BaseResult> collageReplyLike(int replyId) {
        return getApi(HostType.GRA_HOST).collageReplyLike(replyId)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    public static Observable<BaseResult> collageArticleReport(int articleId, String reason, String content) {
        return getApi(HostType.GRA_HOST).collageArticleReport(articleId, reason, content)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    /**
     * The three month strings are forwarded as given; no date formatting happens here.
     */
    public static Observable<BaseResult<LearnCalenderLearnData>> monthRecord(String preMonth, String nowMonth, String nextMonth) {
        return getApi(HostType.GRA_HOST).monthRecord(preMonth, nowMonth, nextMonth)
                .compose(new SchedulerTransformer<BaseResult<LearnCalenderLearnData>>());
    }

    public static Observable<BaseResult<ChooseSubjectInfoData>> chooseSubjectInfo(String uid) {
        return getApi(HostType.GRA_HOST).chooseSubjectInfo(uid)
                .compose(new SchedulerTransformer<BaseResult<ChooseSubjectInfoData>>());
    }

    /**
     * All eight values, including uid and id, travel as strings in the order given.
     */
    public static Observable<BaseResult> submitSubjectInfo(String grade, String classX, String uid, String id, String ip, String school, String subject, String major) {
        return getApi(HostType.GRA_HOST).submitSubjectInfo(grade, classX, uid, id, ip, school, subject, major)
                .compose(new SchedulerTransformer<BaseResult>());
    }

    /**
     * The result data is a List of SchoolMajorListData.DataBean, while majorSchoolClass returns
     * the enclosing SchoolMajorListData.
     */
    public static Observable<BaseResult<List<SchoolMajorListData.DataBean>>> findMajor(String major, int page) {
        return getApi(HostType.GRA_HOST).findMajor(major, page)
                .compose(new SchedulerTransformer<BaseResult<List<SchoolMajorListData.DataBean>>>());
    }

    public static Observable<BaseResult<School>> searchSchoolByMajorId(HashMap<String, Object> map) {
        return getApi(HostType.GRA_HOST).searchSchoolByMajorId(map)
                .compose(new SchedulerTransformer<BaseResult<School>>());
    }

    public static Observable<BaseResult<UserSchoolMajorData>> findMajorBySchool(String school, String area) {
        return getApi(HostType.GRA_HOST).findMajorBySchool(school, area)
                .compose(new SchedulerTransformer<BaseResult<UserSchoolMajorData>>());
    }

    public static Observable<BaseResult<ExamCalenderData>> graduateCalender() {
        return getApi(HostType.GRA_HOST).graduateCalender()
                .compose(new SchedulerTransformer<BaseResult<ExamCalenderData>>());
    }

    public static Observable<BaseResult<SchoolMajorListData>> majorSchoolClass(int id) {
        return getApi(HostType.GRA_HOST).majorSchoolClass(id)
                .compose(new SchedulerTransformer<BaseResult<SchoolMajorListData>>());
    }

    public static Observable<BaseResult<CourseIndexBean>> getTiKuBanner() {
        return getApi(HostType.GRA_HOST).getTiKuBanner()
                .compose(new SchedulerTransformer<BaseResult<CourseIndexBean>>());
    }

    public static Observable<BaseResult<WeChatBean>> getWeChatInfo() {
        return getApi(HostType.GRA_HOST).getWeChatInfo()
                .compose(new SchedulerTransformer<BaseResult<WeChatBean>>());
    }

    public static Observable<BaseResult<RegisterAdBean>> getRegisterAd(int type) {
        return getApi(HostType.GRA_HOST).getRegisterAd(type)
                .compose(new SchedulerTransformer<BaseResult<RegisterAdBean>>());
    }

    public static Observable<BaseResult<InitWeChatData>> initWeChat() {
        return getApi(HostType.GRA_HOST).initWeChat()
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<List<LgwUserSuggestModel>>> lgwUserQuestion() {
        // The fixed "kaoyan" is also sent by commitLgwUserFeedback, so the two must be changed
        // together.
        return getApi(HostType.GRA_HOST).lgwUserQuestion("kaoyan")
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult> commitLgwUserFeedback(String content) {
        // Adds "kaoyan", the platform "Android" and the app's version name from AppUtils, read at
        // call time, after the feedback text.
        return getApi(HostType.GRA_HOST).commitLgwUserFeedback(content, "kaoyan", "Android", AppUtils.getAppVersionName())
                .compose(RxHttpResponseCompact.compactOldResult());
    }
}

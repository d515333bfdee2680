/*
 * Static entry points over BBSRemoteService. Each call gets the service for a host from
 * Network.remoteBBS, fills in the current uid from Account plus any fixed fields, and composes the
 * Observable with RxHttpResponseCompact.compactOldResult. Profile edits go to LOGIN_HOST, the two
 * profile image uploads to GRA_HOST, and all question-and-answer calls to AI_HOST. aiInit is the
 * only call without the compose step: it sets just the io and main-thread schedulers. The uid is
 * read when the wrapper method runs, not when the Observable is subscribed.
 */
package com.privetix.factory.net;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.answer.AiInitBean;
import com.privetix.factory.data.answer.IntelligentBaseBean;
import com.privetix.factory.data.answer.IntelligentRoomListBean;
import com.privetix.factory.data.answer.MyAnswerBean;
import com.privetix.factory.data.answer.RoomDetailBean;
import com.privetix.factory.data.answer.RoomQuestionTypeBean;
import com.privetix.factory.net.trans.RxHttpResponseCompact;
import com.privetix.factory.persistence.Account;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class HttpBBSUtil {

    /**
     * A new Network.remoteBBS lookup is made on every wrapper call, with the host constant as its
     * only input.
     */
    private static BBSRemoteService getApi(int hostV) {
        return Network.remoteBBS(hostV);
    }



    /**
     * 个人中心  修改昵称
     *
     * @param nickName  新昵称
     * @return
     */
    public static Observable<BaseResult> setNickName( String nickName) {
        // The service declares uid as a String here, so the numeric uid is joined to an empty
        // string; for example, 42 becomes "42".
        return getApi(HostType.LOGIN_HOST).setNickName(nickName,Account.getUid()+"")
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 个人中心  修改手机号
     *
     * @param phone  新手机号
     * @param code  验证码
     * @return
     */
    public static Observable<BaseResult> modifyPhone(String phone, String code) {
        // Posts to the same update-user path as modifyEmail, sending a phone field where
        // modifyEmail sends an email field.
        return getApi(HostType.LOGIN_HOST).modifyPhone(Account.getUid(),phone,code)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 个人中心  修改邮箱
     *
     * @param email  新邮箱
     * @param code  验证码
     * @return
     */
    public static Observable<BaseResult> modifyEmail(String email, String code) {
        return getApi(HostType.LOGIN_HOST).modifyEmail(Account.getUid(),email,code)
                .compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 个人中心  密码修改
     *
     * @param oldPwd  旧密码
     * @param newPwd  新密码
     * @return
     */
    public static Observable<BaseResult> modifyPassword(String oldPwd, String newPwd) {
        return getApi(HostType.LOGIN_HOST).modifyPassword(Account.getUid(),oldPwd,newPwd)
                .compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 个人中心  头像上传
     *
     * @return
     */
    public static Observable<BaseResult<BaseResult<String>>> modifyHeadImage(MultipartBody.Part imgFile) {
        return getApi(HostType.GRA_HOST).modifyHeadImage(imgFile)
                .compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 个人中心  通用图片上传
     *
     * @return
     */
    public static Observable<BaseResult<BaseResult<String>>> uploadImage(MultipartBody.Part imgFile) {
        return getApi(HostType.GRA_HOST).uploadImage(imgFile)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 智能问答搜索
     *
     * @return
     */
    public static Observable<BaseResult<List<IntelligentRoomListBean>>> aiSearch(String content,String belog) {
        // The caller's belog value travels in the section field, and belong is fixed at "3".
        // aiHomePage also sends "3", while the other calls that send a belong field send 1.
        return getApi(HostType.AI_HOST).aiSearch(Account.getUid()+"",content,belog,"3")
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 智能问答  入口初始化数据
     *
     * @return
     */
    public static Observable<AiInitBean> aiInit(Map<String, Object> params) {
        // Skips compactOldResult, so the raw AiInitBean reaches the subscriber. The request runs
        // on the io scheduler and its result is delivered on the Android main thread.
        return getApi(HostType.AI_HOST).aiInit(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 智能问答我的提问
     * @return
     */
    public static Observable<BaseResult<Integer>> aiCount() {
        // belong is sent as the int 1, and the uid is again turned into a String for this
        // endpoint.
        return getApi(HostType.AI_HOST).aiCount(Account.getUid()+"",1)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 智能问答列表
     * @return
     */
    public static Observable<BaseResult<IntelligentBaseBean>> aiHomePage(String belog, int page) {
        // The uid goes as an int here, and the page size is fixed at ten, sent as the string "10".
        // The page number passes through unchanged.
        return getApi(HostType.AI_HOST).aiHomePage(Account.getUid(),belog,"3",page,"10")
                .compose(RxHttpResponseCompact.compactOldResult());
    }


    /**
     * 智能问答   问题金额支付
     * @return
     */
    public static Observable<BaseResult> payIntegral(String questionId) {
        // Wraps the give-integral endpoint under the name payIntegral. Only the uid and question
        // id are sent, with no amount.
        return getApi(HostType.AI_HOST).giveIntegral(Account.getUid(),questionId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 智能问答   问题详情
     * @return
     *
     */
    public static Observable<BaseResult<RoomDetailBean>> aiDetail(String questionId) {
        return getApi(HostType.AI_HOST).aiDetail(questionId,Account.getUid(),1)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 智能问答   采纳回答
     * @return
     */
    public static Observable<BaseResult> aiAdoptAnswer(String id) {
        return getApi(HostType.AI_HOST).aiAdoptAnswer(Account.getUid(),id)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 智能问答  支援多链
     * @return
     */
    public static Observable<BaseResult> aiGiveReward(String contentId,String integral) {
        // integral is forwarded as the caller's string, with no local check that it is numeric or
        // positive.
        return getApi(HostType.AI_HOST).aiGiveReward(Account.getUid(),contentId,integral)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 智能问答  提交回答
     * @return
     */
    public static Observable<BaseResult<Integer>> aiSendContent(Map params) {
         // The raw Map reaches the Map<String, Object> parameter by unchecked conversion. It must
         // hold no null key or value, or Retrofit refuses to build the request.
         return getApi(HostType.AI_HOST).aiSendContent(params)
                .compose(RxHttpResponseCompact.compactOldResult());
     }

    /**
     * 智能问答  提交问题
     * @return
     */
    public static Observable<BaseResult> aiSubmitQuestion(Map params) {

      // The same map rule applies here. This call posts to question-submit, while
      // aiGetQuestionType uses the differently named submit-question path.
      return getApi(HostType.AI_HOST).aiSubmitQuestion(params)
          .compose(RxHttpResponseCompact.compactOldResult());
  }

    /**
     * 智能问答  获取紧急问题和邮费
     * @return
     */
    public static Observable<BaseResult<RoomQuestionTypeBean>> aiGetQuestionType() {

      // Both fields go as strings: the uid joined to an empty string and belong as "1".
      return getApi(HostType.AI_HOST).aiGetQuestionType(Account.getUid()+"","1")
          .compose(RxHttpResponseCompact.compactOldResult());
  }

    /**
     * 智能问答 图片上传接口(1张)
     *
     * @return
     */
    public static Observable<BaseResult<String>> uploadAiImage(MultipartBody.Part imgFile) {
        // Unlike the two profile uploads, this one goes to AI_HOST and expects a single BaseResult
        // of String.
        return getApi(HostType.AI_HOST).uploadAiImage(imgFile)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * 智能问答 提问/回答列表
     *
     * @return
     */
    public static Observable<BaseResult<MyAnswerBean>> aiMyAnswer(int type,int page) {
        // Unlike aiHomePage, the page size here is the int 10 and belong is "1". type and page
        // pass through unchanged.
        return getApi(HostType.AI_HOST).aiMyAnswer(Account.getUid(),"1",type,page,10)
                .compose(RxHttpResponseCompact.compactOldResult());
    }



}

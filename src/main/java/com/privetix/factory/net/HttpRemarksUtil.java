/*
 * Static entry points for remarks, encyclopedia articles, community resources, LeiDou records and
 * delivery addresses. Each method picks a host type, gets a RemarksRemoteService from
 * Network.remoteRemarks, calls the matching endpoint and wraps the Observable it gets back.
 * GRA_HOST calls, which Network routes to NetWorkUrl.BASE_URL, are composed with
 * RxHttpResponseCompact.compactOldResult(). BBS_HOST calls, routed to NetWorkUrl.BBS_URL, are
 * composed with a new SchedulerTransformer, except the two community resource list queries, which
 * set their threads themselves. The class keeps no state, and since the Retrofit Rx adapter is
 * cold, no request is sent until the returned Observable is subscribed.
 */
package com.privetix.factory.net;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.address.AddressBean;
import com.privetix.factory.data.leidou.LeiDouBaseBean;
import com.privetix.factory.data.remarks.community.CommunityResourceBean;
import com.privetix.factory.data.remarks.downreply.DownFineBean;
import com.privetix.factory.data.remarks.encyclopedia.EncyclopediaBean;
import com.privetix.factory.data.remarks.encyclopedia.article.ArticleBean;
import com.privetix.factory.data.remarks.encyclopedia.article.CommentLike;
import com.privetix.factory.data.remarks.index.DownDataBean;
import com.privetix.factory.data.remarks.index.RemarksIndexBean;
import com.privetix.factory.data.remarks.index.RemarksItemBean;
import com.privetix.factory.data.remarks.index.RemarksPagenationBean;
import com.privetix.factory.net.trans.RxHttpResponseCompact;
import com.privetix.factory.net.trans.SchedulerTransformer;
import com.privetix.factory.persistence.Account;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class HttpRemarksUtil {

    /**
     * Builds the service from the Retrofit that Network caches per host type, so the host a caller
     * passes decides the base URL for that request.
     */
    private static RemarksRemoteService getApi(int type) {
        return Network.remoteRemarks(type);
    }

    /**
     * mPage goes to the service unchanged, and each new subscription to the returned Observable
     * repeats the request.
     */
    public static Observable<BaseResult<RemarksIndexBean>> getRemarksIndex(int mPage) {
        return getApi(HostType.GRA_HOST)
                .getRemarksIndex(mPage)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<RemarksPagenationBean>> getKnowList(int mPage) {
        return getApi(HostType.GRA_HOST).getKnowList(mPage).compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * The first argument is the fixed string "50" on every call. The Retrofit Rx adapter runs the
     * call on whichever thread subscribes, so subscribeOn(io) keeps the network work off the main
     * thread, and observeOn delivers the list on the Android main thread.
     */
    public static Observable<List<DownDataBean>> getCommunityResource(int mPage, int type) {
        return getApi(HostType.BBS_HOST)
                .getCommunityResource("50", mPage, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This is the same request as the two-argument overload, with queryWord as a fourth argument.
     * Threading is set here the same way rather than through SchedulerTransformer.
     */
    public static Observable<List<DownDataBean>> getCommunityResource(int mPage, int type, String queryWord) {
        return getApi(HostType.BBS_HOST)
                .getCommunityResource("50", mPage, type, queryWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseResult<List<EncyclopediaBean>>> getEncyclopediaData(String label, int page) {
        return getApi(HostType.GRA_HOST)
                .getEncyclopediaData(label, page)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<ArticleBean>> articleDetailInfo(String articleId) {
        return getApi(HostType.GRA_HOST)
                .articleDetailInfo(articleId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * The return is a raw BaseResult with no type argument, so any payload in the reply reaches
     * the caller untyped.
     */
    public static Observable<BaseResult> commentArticle(String articleId, String content) {
        return getApi(HostType.GRA_HOST)
                .commentArticle(articleId, content)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult> replyToComment(String articleId, String commentId, String replyUser, String content) {
        return getApi(HostType.GRA_HOST)
                .replyToComment(articleId, commentId, replyUser, content)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    //点赞
    public static Observable<BaseResult<CommentLike>> commentLike(String ids) {
        // ids goes to the service as one string, unchanged.
        return getApi(HostType.GRA_HOST)
                .commentLike(ids)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    //百科
    public static Observable<BaseResult> articleError(String id, String errorType, String content) {
        return getApi(HostType.GRA_HOST)
                .articleError(id, errorType, content)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<List<RemarksItemBean>>> remarksSearch(String keywords, int page, int type) {
        return getApi(HostType.GRA_HOST)
                .remarksSearch(keywords, page, type)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<CommunityResourceBean> getCommunityResourceDetail(String resourceId) {
        // Account.getUid() is evaluated when this method is called, not when the Observable is
        // subscribed, so the uid sent is the one current at call time.
        return getApi(HostType.BBS_HOST).getCommunityResourceDetail(Account.getUid(), resourceId).compose(new SchedulerTransformer<>());
    }

    /**
     * The params map is passed on as given. Nothing here checks or adds keys, so the caller must
     * supply every field the endpoint expects; sendResourceSecondComment and
     * addLikeResourceComment follow the same rule.
     */
    public static Observable<BaseResult> sendResourceComment(Map<String, Object> params) {
        return getApi(HostType.BBS_HOST).sendResourceComment(params).compose(new SchedulerTransformer<>());
    }

    public static Observable<BaseResult> sendResourceSecondComment(Map<String, Object> params) {
        return getApi(HostType.BBS_HOST).sendResourceSecondComment(params).compose(new SchedulerTransformer<>());
    }

    public static Observable<DownFineBean> addLikeResourceComment(Map<String, Object> params) {
        return getApi(HostType.BBS_HOST).addLikeResourceComment(params).compose(new SchedulerTransformer<>());
    }

    /**
     * The return type nests one BaseResult inside another, so subscribers unwrap twice to reach
     * LeiDouBaseBean. mPage and type pass through in that order.
     */
    public static Observable<BaseResult<BaseResult<LeiDouBaseBean>>> getMyLeiDouInfo(int mPage, int type) {
        return getApi(HostType.GRA_HOST)
                .getMyLeiDouInfo(mPage,type)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<List<AddressBean>>> getAddressList() {
        return getApi(HostType.GRA_HOST)
                .getAddressList()
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    /**
     * As with addAddress, the address list sits inside two BaseResult layers, so callers unwrap
     * twice.
     */
    public static Observable<BaseResult<BaseResult<List<AddressBean>>>> deleteAddress(String addressId) {
        return getApi(HostType.GRA_HOST)
                .deleteAddress(addressId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult<BaseResult<List<AddressBean>>>> addAddress(Map<String, Object> params) {
        return getApi(HostType.GRA_HOST)
                .addAddress(params)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

    public static Observable<BaseResult> setDefaultAddress(String addressId) {
        return getApi(HostType.GRA_HOST)
                .setDefaultAddress(addressId)
                .compose(RxHttpResponseCompact.compactOldResult());
    }

}

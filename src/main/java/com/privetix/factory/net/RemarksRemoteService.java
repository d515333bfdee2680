/*
 * Declares the Retrofit HTTP endpoints for the exam-prep area: the index feed, encyclopedia and
 * know lists, search, article detail with comments, likes, replies and error reports, community
 * resource lists, comments, likes and details, points records, and shipping addresses. Each method
 * returns an RxJava Observable that emits the converted response. With Retrofit's RxJava adapter
 * the request is sent only when a caller subscribes. Form posts send @Field or caller-built
 * @FieldMap values, and the GET calls send @Query values. Response shapes differ: some are wrapped
 * once in BaseResult, some twice, and some are bare beans or lists, so each declared type must
 * match the JSON the server returns. Paths that start with "/" resolve from the host root, and the
 * others resolve against the base URL.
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A retrofit service used to communicate with the server through Restful API.
 * 备考模块的接口整理
 */
public interface RemarksRemoteService {

    // 备考模块首页数据
    @FormUrlEncoded
    @POST("/app/cet-news/preparation")
    Observable<BaseResult<RemarksIndexBean>> getRemarksIndex(@Field("page") int page);

    // 百科接口
    @FormUrlEncoded
    @POST("/app/cet-news/content-list")
    Observable<BaseResult<List<EncyclopediaBean>>> getEncyclopediaData(@Field("type") String type, @Field("page") int page);

    // 知道分页列表
    @FormUrlEncoded
    @POST("/app/cet-news/know-list")
    Observable<BaseResult<RemarksPagenationBean>> getKnowList(@Field("page") int page);

    // 备考搜索
    @FormUrlEncoded
    @POST("/app/cet-news/content-search")
    Observable<BaseResult<List<RemarksItemBean>>> remarksSearch(@Field("key") String key, @Field("page") int page, @Field("type") int type);

    //查看文章详情
    @FormUrlEncoded
    @POST("/app/cet-news/content-detail")
    Observable<BaseResult<ArticleBean>> articleDetailInfo(@Field("contentId") String contentID);

    //发表文章评论
    @FormUrlEncoded
    @POST("/app/cet-news/send-comment")
    Observable<BaseResult> commentArticle(@Field("contentId") String contentID, @Field("text") String text);


    //对文章评论发表回复点赞
    @FormUrlEncoded
    @POST("/app/cet-news/comment-fine")
    Observable<BaseResult<CommentLike>> commentLike(@Field("commentid") String commentId);

    //回复文章评论
    @FormUrlEncoded
    @POST("/app/cet-news/reply-comment")
    Observable<BaseResult> replyToComment(@Field("contentId") String contentID, @Field("commentid") String commentId, @Field("replyUser") String replyUser, @Field("text") String text);

    //文章报错
    @FormUrlEncoded
    @POST("/app/cet-news/article-report")
    Observable<BaseResult> articleError(@Field("id") String contentId, @Field("type") String error, @Field("content") String errorInfo);

    // 下载社区资源列表
    @FormUrlEncoded
    @POST("/app/post/post-list")
    Observable<List<DownDataBean>> getCommunityResource(
            @Field("selectId") String selectId, @Field("page") int page,
            @Field("pageSize") int pageSize, @Field("key") String key);

    /**
     * This overload posts to the same path and has the same return type as the four-argument
     * version above, but its form body carries no key field, only selectId, page and pageSize.
     * Java picks between the two by argument count.
     */
    @FormUrlEncoded
    @POST("/app/post/post-list")
    Observable<List<DownDataBean>> getCommunityResource(
            @Field("selectId") String selectId, @Field("page") int page,
            @Field("pageSize") int pageSize);

    // 社区资源二级评论
    @FormUrlEncoded
    @POST("cn/api/post-reply")
    Observable<BaseResult> sendResourceSecondComment(
            @FieldMap Map<String, Object> map
    );

    // 社区资源一级评论
    @FormUrlEncoded
    @POST("cn/app-api/post-reply")
    Observable<BaseResult> sendResourceComment(
            @FieldMap Map<String, Object> map
    );

    // 下载社区资源评论点赞
    @FormUrlEncoded
    @POST("cn/api/post-fine")
    Observable<DownFineBean> addLikeResourceComment(
            @FieldMap Map<String, Object> map
    );

    // 下载资源详情
    @FormUrlEncoded
    @POST("app/post/post-details")
    Observable<CommunityResourceBean> getCommunityResourceDetail(@Field("uid") int uid, @Field("id") String resourceId);

    // 获取我的雷豆信息（明细）
    @FormUrlEncoded
    @POST("app/user/integral-record")
    Observable<BaseResult<BaseResult<LeiDouBaseBean>>> getMyLeiDouInfo(@Field("page") int page, @Field("type") int type);

    // 获取收货地址
    @POST("app/user/get-address-list")
    Observable<BaseResult<List<AddressBean>>> getAddressList();

    // 添加收货地址
    @FormUrlEncoded
    @POST("app/user/add-receiving-address")
    Observable<BaseResult<BaseResult<List<AddressBean>>>> addAddress(@FieldMap Map<String, Object> map);

    // 设置默认地址
    @GET("app/user/default-address")
    Observable<BaseResult> setDefaultAddress(@Query("addressId") String id);

    // 删除地址
    @GET("app/user/del-receiving-address")
    Observable<BaseResult<BaseResult<List<AddressBean>>>> deleteAddress(@Query("id") String id);
}

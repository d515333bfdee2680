/*
 * Declares the Retrofit calls for the discussion board: paged lists of the user's posts, replies
 * and replies to them, the post feed and detail, follow, like and collect actions, image upload
 * and posting. Nearly all are form-encoded POSTs whose parameters map one-to-one onto fields,
 * while the image upload is multipart with one optional part. Action calls return BaseResult<Any>,
 * so they carry no typed payload, and a belong field appears on most list and action calls.
 * sendDiscussReply takes all its fields from a map whose Any values are kept wildcard-free by
 * @JvmSuppressWildcards.
 */
package com.privetix.factory.net

import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.discuss.DiscussBaseBean
import com.privetix.factory.data.discuss.MyPostListBean
import com.privetix.factory.data.person.setting.UploadImageBean

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * 讨论发帖接口
 */
interface RemoteCommunityService {

    //我的帖子
    @FormUrlEncoded
    @POST("app/bbs/my-gossip")
    fun myPost(
        @Field("belong") belong: Int,
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<BaseResult<MyPostListBean>>

    //我的回复
    @FormUrlEncoded
    @POST("app/bbs/my-reply")
    fun myComment(
        @Field("belong") belong: Int,
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<BaseResult<MyPostListBean>>

    //回复我的列表
    @FormUrlEncoded
    @POST("app/bbs/reply-my")
    fun replyMy(
        @Field("belong") belong: Int,
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): Observable<BaseResult<MyPostListBean>>

    /**
     * 讨论发帖
     * 发圈接口
     */
    @Multipart
    @POST("app/gossip/app-image")
    fun uploadImageFromPosts(
        @Part file: MultipartBody.Part?
    ): Observable<BaseResult<UploadImageBean>>

    /**
     * Fields come both from the data map and from the explicit parameters. Each non-null element
     * of image is sent as its own image[] field, and a null image list or null label adds no field
     * at all.
     */
    @FormUrlEncoded
    @POST("app/bbs/gossip-add")
    fun subPosts(
        @FieldMap data: MutableMap<String, Any?>,
        @Field("image[]") image: MutableList<String?>?,
        @Field("label") label: Int?
    ): Observable<BaseResult<Any>>

    /**
     * 动态
     * 讨论动态列表接口
     */
    @FormUrlEncoded
    @POST("app/bbs/gossip-list")
    fun getDiscussList(
        @Field("type") type: String?,
        @Field("label") label: Int?,
        @Field("belong") belong: String,
        @Field("page") page: Int?,
        @Field("pageSize") pageSize: Int?
    ): Observable<BaseResult<DiscussBaseBean>>

    /**
     * Detail is requested by gossipId alone and comes back in the same DiscussBaseBean type as the
     * feed.
     */
    @FormUrlEncoded
    @POST("app/bbs/gossip-details")
    fun getDiscussDetail(
        @Field("gossipId") gossipId: String
    ): Observable<BaseResult<DiscussBaseBean>>


    //关注某个同学的动态-讨论页面
    @FormUrlEncoded
    @POST("app/bbs/gossip-follow")
    fun addDiscussFollow(
        @Field("beUid") beUid: String?,
        @Field("belong") belong: Int
    ): Observable<BaseResult<Any>>

    //讨论点赞
    @FormUrlEncoded
    @POST("app/bbs/gossip-like")
    fun addDiscussLike(
        @Field("gossipId") gossipId: String?,
        @Field("belong") belong: Int
    ): Observable<BaseResult<Any>>


    //讨论回复
    @FormUrlEncoded
    @POST("app/bbs/gossip-reply")
    fun sendDiscussReply(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any>
    ): Observable<BaseResult<DiscussBaseBean>>

    /**
     * 评论点赞，回复点赞
     */
    @FormUrlEncoded
    @POST("app/bbs/reply-like")
    fun bbsLike(
        @Field("replyId") replyId: String,
        @Field("type") type: Int,
        @Field("belong") belong: Int
    ): Observable<BaseResult<Any>>

    //收藏帖子
    @FormUrlEncoded
    @POST("app/bbs/collection")
    fun bbsCollection(
        @Field("id") id: String?,
        @Field("type") type: Int
    ): Observable<BaseResult<Any>>


    /**
     * 评论，发圈点赞，动态点赞,白话文章点赞
     */
    @FormUrlEncoded
    @POST("app/bbs/bbs-like")
    fun bbsContentLike(
        @Field("id") replyId: String,
        @Field("type") type: Int,
        @Field("belong") belong: Int
    ): Observable<BaseResult<Any>>

}

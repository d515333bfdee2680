/*
 * Wraps community post, reply, like, follow, collection and upload requests of
 * RemoteCommunityService as RxJava observables. Each function gets a service from a private
 * helper, calls one endpoint and composes it with RxHttpResponseCompact.compactOldResult(), so
 * callers subscribe to a BaseResult stream. Image upload alone uses BBS_HOST; every other request
 * uses GRA_HOST.
 */
package com.privetix.factory.net

import android.text.TextUtils
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.discuss.DiscussBaseBean
import com.privetix.factory.data.discuss.MyPostListBean
import com.privetix.factory.data.person.setting.UploadImageBean
import com.privetix.factory.net.trans.RxHttpResponseCompact
import io.reactivex.Observable
import okhttp3.MultipartBody

class HttpCommunityUtil {
    companion object {
        private fun getApi(): RemoteCommunityService = Network.remoteCommunity(HostType.GRA_HOST)
        private fun getApiBBS(): RemoteCommunityService = Network.remoteCommunity(HostType.BBS_HOST)
        /**
         * Passes the fixed string "6" between label and page, and the fixed 15 after page.
         */
        fun getDiscussList(
            type: String?,
            label: Int?, page: Int?
        ): Observable<BaseResult<DiscussBaseBean>> =
            getApi().getDiscussList(type, label, "6", page,15).compose(RxHttpResponseCompact.compactOldResult())

        /**
         * 评论或者回复普通贴
         */
        fun sendDiscussReply(
            content: String,
            type: String,
            gossipId: String,
            replyUser: String,
            pid: String,
            icon:String?,
        ): Observable<BaseResult<DiscussBaseBean>> {
            // The map holds values of mixed types, so it is typed Any; belong goes in as the Int
            // 6, not a string.
            val map = HashMap<String,Any>()
            map["content"]=content
            map["type"]=type
            map["gossipId"]=gossipId
            map["replyUser"]=if (TextUtils.isEmpty(replyUser)) "" else replyUser
            map["belong"]=6
            // An empty pid is sent as "0"; any other value passes unchanged.
            map["pid"]=if (TextUtils.isEmpty(pid))"0" else pid
            // isEmpty is true for null, so the !! branch runs only when icon is non-empty and thus
            // non-null; null becomes an empty string.
            map["icon"]=if (TextUtils.isEmpty(icon))"" else icon!!

            return getApi().sendDiscussReply(
                map
            ).compose(RxHttpResponseCompact.compactOldResult())

        }

        /**
         * 点赞贴子
         */
        fun addDiscussLike(gossipId: String): Observable<BaseResult<Any>> =
            getApi().addDiscussLike(gossipId, 6).compose(RxHttpResponseCompact.compactOldResult())

        /**
         * 关注用户
         */
        fun addDiscussFollow(beUid: String): Observable<BaseResult<Any>> =
            getApi().addDiscussFollow(beUid, 6).compose(RxHttpResponseCompact.compactOldResult())

        /**
         * Unlike the like calls below, this passes only id and type, with no fixed 6.
         */
        fun bbsCollection(id: String, type: Int): Observable<BaseResult<Any>> =
            getApi().bbsCollection(id, type).compose(RxHttpResponseCompact.compactOldResult())

        /**
         * Comment likes go to the bbsLike endpoint, with 6 appended after type.
         */
        fun bbsCommentLike(replyId: String, type: Int): Observable<BaseResult<Any>> =
            getApi().bbsLike(replyId, type, 6).compose(RxHttpResponseCompact.compactOldResult())

        fun bbsContentLike(id: String, type: Int): Observable<BaseResult<Any>> =
            getApi().bbsContentLike(id, type, 6).compose(RxHttpResponseCompact.compactOldResult())

        fun getDiscussDetail(gossipId: String): Observable<BaseResult<DiscussBaseBean>> =
            getApi().getDiscussDetail(gossipId).compose(RxHttpResponseCompact.compactOldResult())

        /**
         * This is the only call sent through BBS_HOST; the part is forwarded as given.
         */
        fun uploadImageFromPosts(file: MultipartBody.Part): Observable<BaseResult<UploadImageBean>> =
            getApiBBS().uploadImageFromPosts(file).compose(RxHttpResponseCompact.compactOldResult())

        /**
         * Copies map and images into new mutable collections before the call, so the caller's own
         * collections are not handed to the service.
         */
        fun subPosts(map: Map<String, Any?>, images: List<String>, label: Int?): Observable<BaseResult<Any>> =
            getApi().subPosts(map.toMutableMap(), images.toMutableList(), label).compose(RxHttpResponseCompact.compactOldResult())

        /**
         * myPost, myComment and replyMy all put the fixed 6 before page and pageSize.
         */
        fun myPost(page: Int, pageSize: Int): Observable<BaseResult<MyPostListBean>> =
            getApi().myPost(6, page, pageSize).compose(RxHttpResponseCompact.compactOldResult())

        fun myComment(page: Int, pageSize: Int): Observable<BaseResult<MyPostListBean>> =
            getApi().myComment(6, page, pageSize).compose(RxHttpResponseCompact.compactOldResult())

        fun replyMy(page: Int, pageSize: Int): Observable<BaseResult<MyPostListBean>> =
            getApi().replyMy(6, page, pageSize).compose(RxHttpResponseCompact.compactOldResult())
    }
}

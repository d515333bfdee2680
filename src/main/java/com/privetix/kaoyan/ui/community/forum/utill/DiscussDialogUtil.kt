/*
 * Sends a reply to a discussion through a reply popup. After a login check, ReplyPop collects the
 * text, and each submitted content calls HttpCommunityUtil.sendDiscussReply with the given ids.
 * The result goes to the caller's OnNormalCallBack: success passes the response data on, while
 * failure calls onFailed and shows the error message as a toast.
 */
package com.privetix.kaoyan.ui.community.forum.utill

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.privetix.factory.base.BaseResult
import com.privetix.factory.data.discuss.DiscussBaseBean
import com.privetix.factory.net.BaseObserver
import com.privetix.factory.net.HttpCommunityUtil
import com.privetix.factory.persistence.Account
import com.privetix.kaoyan.listener.OnNormalCallBack
import com.privetix.kaoyan.widget.dialog.ReplyPop

class DiscussDialogUtil {
    companion object {
        fun showReplyPop(
            context: Context, type: String?,
            gossipId: String?,
            replyUser: String?,
            icon: String?,
            replyUserName: String?,
            pid: String?,
            callBack: OnNormalCallBack
        ) {
            // When not logged in, only a toast is shown: no popup opens and callBack is never
            // called.
            if (!Account.isLogin()) {
                ToastUtils.showShort("请先登录哦")
                return
            }
            ReplyPop.create(context)
                .setReplyName(replyUserName)
                .setOnContentListener { position, content ->
                    HttpCommunityUtil.sendDiscussReply(
                        content, type!!, gossipId!!,
                        replyUser!!, pid!!, icon
                    )
                        .subscribe(object : BaseObserver<BaseResult<DiscussBaseBean>>() {
                            override fun onSuccess(t: BaseResult<DiscussBaseBean>) {
                                callBack.onSuccess(t.data)
                            }

                            override fun onError(e: Throwable) {
                                // The base observer's handling runs first, then the caller is told
                                // of the failure.
                                super.onError(e)
                                callBack.onFailed()
                                ToastUtils.showShort(e.message)
                            }
                        })
                }
                .showPop()
        }
    }
}

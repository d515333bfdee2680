/*
 * Sends the forum requests (detail, follow, post and comment likes, comments) and passes every
 * result through isShown before the view hears of it. isShown drops results when no view is
 * attached and toasts the server's message on a non-success code, so the view callbacks below only
 * run for successful results. The presenter keeps no state of its own, so calls are independent of
 * each other and can run in any order. No onFail is overridden here, so transport failures get
 * only BaseObserver's own handling.
 */
package com.privetix.factory.presenter.community;

import android.text.TextUtils;

import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.discuss.DiscussBaseBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpCommunityUtil;

/**
 * Forum post actions. A result with another code shows the server's message through toast.
 */
public class PostPresenter extends BasePresenter<PostConstruct.View> implements PostConstruct.Presenter {

    public PostPresenter(PostConstruct.View view) {
        super(view);
    }

    @Override
    public void getDetail(String gossipId) {
        HttpCommunityUtil.Companion.getDiscussDetail(gossipId)
                .subscribe(new BaseObserver<BaseResult<DiscussBaseBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<DiscussBaseBean> result) {
                        // A success whose data or gossip is null is dropped without a toast, so
                        // the screen stays as it was.
                        if (isShown(result) && result.getData() != null && result.getData().getGossip() != null) {
                            getView().showPostDetail(result.getData().getGossip());
                        }
                    }
                });
    }

    @Override
    public void addFollow(String uid) {
        // The uid is passed on unchanged and the response body is ignored; only the result code
        // decides whether showFollowOk runs.
        HttpCommunityUtil.Companion.addDiscussFollow(uid)
                .subscribe(new BaseObserver<BaseResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseResult<Object> result) {
                        if (isShown(result)) {
                            getView().showFollowOk();
                        }
                    }
                });
    }

    @Override
    public void addPostLike(String gossipId, int type) {
        // The gossipId and type go to the request unchanged, and the Object body is never read.
        HttpCommunityUtil.Companion.bbsContentLike(gossipId, type)
                .subscribe(new BaseObserver<BaseResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseResult<Object> result) {
                        if (isShown(result)) {
                            getView().showPostLikeOk();
                        }
                    }
                });
    }

    @Override
    public void addCommentLike(String replyId, int type) {
        // Same flow as the post like, but it is keyed by replyId and ends in showReplyLikeOk.
        HttpCommunityUtil.Companion.bbsCommentLike(replyId, type)
                .subscribe(new BaseObserver<BaseResult<Object>>() {
                    @Override
                    protected void onSuccess(BaseResult<Object> result) {
                        if (isShown(result)) {
                            getView().showReplyLikeOk();
                        }
                    }
                });
    }

    @Override
    public void sendComment(String content, String type, String gossipId, String replyUser, String pid, String icon) {
        HttpCommunityUtil.Companion.sendDiscussReply(content, type, gossipId, replyUser, pid, icon)
                .subscribe(new BaseObserver<BaseResult<DiscussBaseBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<DiscussBaseBean> result) {
                        if (isShown(result)) {
                            // A success that carries no data still reaches showCommentResult, with
                            // null, so the view has to accept a null reply.
                            getView().showCommentResult(result.getData() == null ? null : result.getData().getReplyContent());
                        }
                    }
                });
    }

    /**
     * True when the result succeeded and a view is attached; another code is toasted.
     */
    private boolean isShown(BaseResult<?> result) {
        // The view is checked before the code, so a detached screen gets no toast either.
        if (getView() == null) {
            return false;
        }
        if (!result.isSuccess()) {
            // A non-success code with a null or empty message returns false without a toast, so
            // the user sees nothing.
            if (!TextUtils.isEmpty(result.getMessage())) {
                getView().toast(result.getMessage());
            }
            return false;
        }
        return true;
    }
}

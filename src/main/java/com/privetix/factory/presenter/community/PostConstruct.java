package com.privetix.factory.presenter.community;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.discuss.DiscussBean;
import com.privetix.factory.data.discuss.ReplyBean;

/**
 * Contract of the forum screens: a post's detail, likes, follows and replies.
 */
public interface PostConstruct {

    interface View extends BaseContract.View<PostConstruct.Presenter> {

        /**
         * A comment or reply was sent; gets the reply the server stored.
         */
        void showCommentResult(ReplyBean reply);

        void showPostDetail(DiscussBean post);

        /**
         * A like on a comment went through.
         */
        void showReplyLikeOk();

        /**
         * A like on the post went through.
         */
        void showPostLikeOk();

        void showCollectionOk();

        /**
         * Following the author went through.
         */
        void showFollowOk();

        void toast(String message);
    }

    interface Presenter extends BaseContract.Presenter {

        void getDetail(String gossipId);

        /**
         * Follows (or unfollows) the user with this uid.
         */
        void addFollow(String uid);

        void addPostLike(String gossipId, int type);

        void addCommentLike(String replyId, int type);

        /**
         * type "1" comments on the post (pid "0"), "2" replies to the comment pid.
         */
        void sendComment(String content, String type, String gossipId, String replyUser, String pid, String icon);
    }
}

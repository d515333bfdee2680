/*
 * Defines the contract between the chat room screen and its presenter. The view hands user actions
 * and popups to Presenter methods, which do the network or socket work and report back only
 * through the View callbacks. Both sides extend the shared BaseContract types, so the view is
 * bound to this Presenter type.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.chatroom;

import android.content.Context;

import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.factory.data.answer.RoomAnswerMultiItemBean;
import com.privetix.factory.data.answer.RoomDetailBean;
import com.privetix.factory.data.answer.RoomOnlineData;
import com.privetix.factory.data.answer.RoomQuestionBean;
import com.privetix.factory.data.answer.RoomReceiveData;
import com.privetix.factory.data.answer.RoomSendBean;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.manager.RoomManger;
import com.privetix.kaoyan.ui.remarks.intelligent.pop.AdoptAnswerPop;
import com.privetix.kaoyan.ui.remarks.intelligent.pop.RewardPop;
import com.privetix.kaoyan.widget.dialog.ReplyPop;

import java.util.List;

public interface ChatRoomConstruct {
    interface Presenter extends BaseContract.Presenter {
        void getData(String qid);
        void initChatRv();
        void setMessageListener(Context context);
        /**
         * Must run before sendMessageToServer with the same manager. ChatRoomPresenter only
         * forwards it to RoomManger.initManager, which opens the socket session that later sends
         * write to.
         */
        void initKeepOnline(Context context,RoomManger manger);
        void sendComment(RoomOnlineData onlineData, ReplyPop mReplyPop, String hint);
        //采纳
        void adoptAnswer(AdoptAnswerPop adoptAnswerPop,String uid);
        //打赏
        void reword(String uid,RewardPop rewardPop);
        //发表评论
        void sendMessageToServer(RoomManger manger, RoomSendBean bean);
        void sentPic(Context context, String imagePath, RoomOnlineData bean);
    }

    interface View extends BaseContract.View<Presenter>{
        void showLevelContent(RoomDetailBean data);
        void showQuestionData(RoomQuestionBean data);
        void showAnswerData(List<RoomAnswerMultiItemBean> data);
        void showOnlineData(RoomReceiveData bean);

        void showToast(String content);
        void showAdoptAnswerResult(String uid);
        void showRewordResult(boolean isSend);
        void showCommentPop(String content);
        /**
         * Receives the Integer the server returns for a posted comment, together with the HTML
         * text that was sent: either a paragraph-wrapped reply or an image tag.
         */
        void showTxtCommentResult(Integer uid, String txt);
    }
}

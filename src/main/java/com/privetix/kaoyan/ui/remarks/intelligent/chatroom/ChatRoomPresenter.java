/*
 * Carries out the chat room contract. It loads a room's detail over HTTP and splits it into level,
 * question and answer-list callbacks, drives the reply, adopt and reward popups, and posts text or
 * uploaded images as comments. Live messages arrive separately through the RxBus tag
 * REFRESH_CHAT_ROOM, and socket traffic goes through a RoomManger that the view passes in. Results
 * reach the screen via getView(), from observer callbacks that fire after each request completes.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.chatroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.rxbus.RxBus;
import com.privetix.common.factory.presenter.BasePresenter;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.common.utils.ImageUtil;
import com.privetix.common.utils.JsonUtil;
import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.MapUtil;
import com.privetix.common.utils.StringUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.answer.RoomAnswerBean;
import com.privetix.factory.data.answer.RoomAnswerMultiItemBean;
import com.privetix.factory.data.answer.RoomDetailBean;
import com.privetix.factory.data.answer.RoomOnlineData;
import com.privetix.factory.data.answer.RoomQuestionBean;
import com.privetix.factory.data.answer.RoomReceiveData;
import com.privetix.factory.data.answer.RoomSendBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpBBSUtil;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.manager.RoomManger;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource.ChatRoomEvent;
import com.privetix.kaoyan.ui.remarks.intelligent.pop.AdoptAnswerPop;
import com.privetix.kaoyan.ui.remarks.intelligent.pop.RewardPop;
import com.privetix.kaoyan.widget.dialog.ReplyPop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ChatRoomPresenter extends BasePresenter<ChatRoomConstruct.View> implements ChatRoomConstruct.Presenter {
    public ChatRoomPresenter(ChatRoomConstruct.View view) {
        super(view);
    }

    @Override
    public void getData(String qid) {
        HttpBBSUtil.aiDetail(qid).subscribe(new BaseObserver<BaseResult<RoomDetailBean>>() {
            @Override
            protected void onSuccess(BaseResult<RoomDetailBean> t) {
                // Three view callbacks run in order: level content from the whole detail, then the
                // question, then the answer list built by convertAnswerData with the question
                // placed first.
                getView().showLevelContent(t.getData());

                getView().showQuestionData(t.getData().getQuestion());

                convertAnswerData(t.getData().getContent(),t.getData().getQuestion());
            }
        });
    }

    @Override
    public void initChatRv() {
    }

    @Override
    public void setMessageListener(Context context) {
        // The context is registered as the RxBus subscriber for events posted with the tag
        // REFRESH_CHAT_ROOM, and each such event is delivered as a ChatRoomEvent.
        RxBus.getDefault().subscribe(context, "REFRESH_CHAT_ROOM", new RxBus.Callback<ChatRoomEvent>() {
            @Override
            public void onEvent(ChatRoomEvent event) {
                LogUtil.d("测试测试------"+event.getMessage());
                // The event message is narrowed by StringUtil.subString using the '{' and '}'
                // markers before Gson parses it as RoomReceiveData.
                String substring = StringUtil.subString(event.getMessage(),"{","}");
                RoomReceiveData msgBean = JsonUtil.GsonToBean(substring,RoomReceiveData.class);
                getView().showOnlineData(msgBean);
            }
        });
    }

    @Override
    public void initKeepOnline(Context context, RoomManger manger) {
        manger.initManager(context);
    }

    @Override
    public void sendComment(RoomOnlineData onlineData, ReplyPop pop, String hint) {
        // An empty reply name and FLAG_COMMENT set up the shared popup as a plain comment box; the
        // listener below fires when the user submits text.
        pop.setReplyName("")
                .setHint(hint)
                .setFlag(ReplyPop.FLAG_COMMENT)
                .setOnContentListener(new ReplyPop.OnContentListener() {
            @Override
            public void onContent(int flag, String content) {
                // The text is wrapped by HtmlUtil.setPtag and stored on onlineData, and
                // MapUtil.objectToMap then turns that bean into the request fields. The same bean
                // therefore carries both the room fields and the new content.
                content = HtmlUtil.setPtag(content);
                onlineData.setContent(content);
                // content is reassigned above, so it is not effectively final and cannot be
                // captured by the inner observer; this final copy is what reaches
                // showTxtCommentResult.
                final String conclone = content;
                HttpBBSUtil.aiSendContent(MapUtil.objectToMap(onlineData))
                        .subscribe(new BaseObserver<BaseResult<Integer>>() {
                            @Override
                            protected void onSuccess(BaseResult<Integer> t) {
                                getView().showTxtCommentResult(t.getData(), conclone);
                            }
                        });
            }
        }).showPop();
    }

    @Override
    public void adoptAnswer(AdoptAnswerPop adoptAnswerPop, final String id) {
        // The left button does nothing of its own. Only the right button sends the adoption for
        // id, and on success the view receives that same id back.
        adoptAnswerPop.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setOnRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpBBSUtil.aiAdoptAnswer(id)
                        .subscribe(new BaseObserver<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult t) {
                                getView().showAdoptAnswerResult(id);
                            }
                        });
            }
        }).showPop();
    }

    @Override
    public void reword(final String qid, final RewardPop rewardPop) {
        rewardPop.showType(RewardPop.SHOW_TYPE_DEDAULT)
                .setOnRewardListener(new RewardPop.OnRewardListener() {
                    @Override
                    public void onReward(String score) {
                        HttpBBSUtil.aiGiveReward(qid, score)
                                .subscribe(new BaseObserver<BaseResult>() {
                                    @Override
                                    protected void onSuccess(BaseResult t) {
                                        // onSuccess also receives results the server marks as
                                        // failed, so isSuccess decides the outcome. On failure the
                                        // server message is shown as a toast and the view gets
                                        // false.
                                        if(t.isSuccess()){
                                            getView().showRewordResult(true);
                                        }else{
                                            getView().showToast(t.getMessage());
                                            getView().showRewordResult(false);
                                        }
                                    }
                                });
                    }
                }).showPop();
    }

    @Override
    public void sendMessageToServer(RoomManger manger, RoomSendBean bean) {
        // Only forwards to the manager's socket; initKeepOnline must already have opened the
        // session.
        manger.sendMessageSocket(bean);
    }

    @Override
    public void sentPic(Context context, String imagePath,final RoomOnlineData roomSendBean) {
        // Loading is hidden in the inner success handler and in both onError handlers, so the
        // indicator ends on success and on an error from either request.
        getView().showLoading("正在上传");
        // Compression runs on the calling thread, and the file uploaded is its output path, not
        // imagePath.
        String newPath = ImageUtil.compressImage(context, imagePath);
        File file = new File(newPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent in the multipart field named upload, under its own file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload", file.getName(), requestFile);
        HttpBBSUtil.uploadAiImage(part).subscribe(new BaseObserver<BaseResult<String>>() {
            @Override
            protected void onSuccess(BaseResult<String> t) {
                // The path the server returns is turned into an image tag against
                // NetWorkUrl.AI_URL and sent as the comment content in a second request. The view
                // therefore receives that tag text as the message.
                String imgPath = HtmlUtil.setAnsDetailImgtag(NetWorkUrl.AI_URL,t.getData());
                roomSendBean.setContent(imgPath);
                HttpBBSUtil.aiSendContent(MapUtil.objectToMap(roomSendBean))
                        .subscribe(new BaseObserver<BaseResult<Integer>>() {
                            @Override
                            protected void onSuccess(BaseResult<Integer> t) {
                                getView().hideLoading();
                                getView().showTxtCommentResult(t.getData(), roomSendBean.getContent());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getView().hideLoading();
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().hideLoading();
            }
        });
    }

    //整理answer到RecyclerView填充数据上
    private void convertAnswerData(List<RoomAnswerBean> content,RoomQuestionBean question) {
        List<RoomAnswerMultiItemBean> lstRst = new ArrayList<>();
        // The question is copied into an answer bean with its author, nickname and time, then
        // inserted at index 0 of the received list itself. It shows as the first bubble, and the
        // caller's list grows by one.
        RoomAnswerBean answerBean = new RoomAnswerBean(question.getQuestion());
        answerBean.setUid(question.getUid());
        answerBean.setNickname(question.getNickname());
        answerBean.setShowTime(question.getShowTime());
        content.add(0,answerBean);

        // 2：自己发的消息，1：他人发的消息
        for(RoomAnswerBean bean:content){
            // Item type 2 marks the current user's own messages and 1 marks everyone else's,
            // compared as strings. With Account.getUid() 42 the key is "42", so a bean whose uid
            // is "42" gets type 2 and one with "7" gets type 1.
            if(TextUtils.equals(bean.getUid(), Account.getUid() + "")){
                RoomAnswerMultiItemBean multiItemBean = new RoomAnswerMultiItemBean(2,bean);
                lstRst.add(multiItemBean);
            }else{
                RoomAnswerMultiItemBean multiItemBean = new RoomAnswerMultiItemBean(1,bean);
                lstRst.add(multiItemBean);
            }
        }
        getView().showAnswerData(lstRst);
    }
}

/*
 * Question-detail chat room. Presenter callbacks fill the message list and the reward and adoption
 * state, and the first question data makes the presenter join the live room. Socket frames arrive
 * in showOnlineData and are routed by type: a handshake is answered with a login frame, join
 * notices and new messages are appended as rows, and adoption notices relabel an existing row.
 * Text, follow-ups and images all go out through mapperSendMessage, which reads levelid from
 * showLevelContent, so its status fields match the question only once details have loaded. onStop
 * posts a refresh event on RxBus under the launch tag.
 */
package com.privetix.kaoyan.ui.remarks.intelligent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.GsonUtils;
import com.caimuhao.rxpicker.RxPicker;
import com.caimuhao.rxpicker.bean.ImageItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.factory.data.answer.AiUserInfo;
import com.privetix.factory.data.answer.RoomAnswerBean;
import com.privetix.factory.data.answer.RoomAnswerMultiItemBean;
import com.privetix.factory.data.answer.RoomDetailBean;
import com.privetix.factory.data.answer.RoomOnlineData;
import com.privetix.factory.data.answer.RoomQuestionBean;
import com.privetix.factory.data.answer.RoomReceiveData;
import com.privetix.factory.data.answer.RoomSendBean;
import com.privetix.factory.data.answer.RoomTypeBean;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.remarks.intelligent.adapter.RoomAdapter;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.ChatRoomConstruct;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.ChatRoomPresenter;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.manager.RoomManger;
import com.privetix.kaoyan.ui.remarks.intelligent.chatroom.resource.SessionManager;
import com.privetix.kaoyan.ui.remarks.intelligent.pop.AdoptAnswerPop;
import com.privetix.kaoyan.ui.remarks.intelligent.pop.RewardPop;
import com.privetix.kaoyan.widget.StrongRecyclerView;
import com.privetix.kaoyan.widget.dialog.ReplyPop;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class IntelligentRoomActivity extends BaseActivity<ChatRoomConstruct.Presenter>
        implements ChatRoomConstruct.View {

  /**
   * Read from the EXTRA_TEXT extra; used for loading data, the login frame and every outgoing
   * message.
   */
  private String questionId;
  @BindView(R.id.recycle)
  StrongRecyclerView recycle;
  @BindView(R.id.tv_comment)
  TextView tvComment;
  @BindView(R.id.iv_choose_img)
  ImageView ivChooseImg;
  @BindView(R.id.rl_comment_area)
  LinearLayout rlCommentArea;

  //房间类型
  private RoomTypeBean roomTypeBean;
  //房间管理
  private RoomManger roomManger;
  //发送对象
  private RoomSendBean sendBean;
  //聊天数据展示适配器
  private RoomAdapter roomAdapter;
  //输入框pop
  private ReplyPop replyPop;
  //问题、发送消息等数据
  private RoomOnlineData onlineData;
  //打赏pop
  private RewardPop rewardPop;
  //采纳答案
  private AdoptAnswerPop adoptAnswerPop;
  //消息类型
  private final String handshake = "handshake";
  /**
   * These must equal the type field of socket frames: showOnlineData compares against them, and
   * the login and label frames sent out reuse them.
   */
  private final String login = "login";
  private final String message = "message";
  private final String label = "label";

  private String zwStatus = "";
  //回复的内容和相关信息
  private RoomAnswerBean onlineDataAdd;
  //悬赏值
  private String integral;
  //采纳状态
  private String levelid;
  //防止重复加入房间
  private boolean isInitKeepOneLine = false;
  /**
   * Tag supplied by the launcher and used as the RxBus event tag in onStop.
   */
  private String mTag;
  /**
   * Set after adopting, rewarding, commenting or sending a picture; onStop only logs it.
   */
  private boolean isRefreshFragment = false;



  /**
   * 启动当前Activity
   *  @param context Conetxt
   *
   */
  public static void show(Context context, String questionId, String tag) {
    Intent intent = new Intent(context, IntelligentRoomActivity.class);
    // The question id travels as EXTRA_TEXT and the tag under "tag"; initArgs reads the same keys.
    intent.putExtra(Intent.EXTRA_TEXT, questionId);
    intent.putExtra("tag",tag);
    context.startActivity(intent);
  }

  /**
   * 初始化Intent数据
   * 得到问题ID
   *
   * @param bundle Bundle
   * @return boolean true，初始化数据成功
   */
  @Override
  protected boolean initArgs(Bundle bundle) {
    questionId = getIntent().getStringExtra(Intent.EXTRA_TEXT);
    mTag = getIntent().getStringExtra("tag");
    return super.initArgs(bundle);
  }

  @Override
  protected ChatRoomConstruct.Presenter initPresenter() {
    return new ChatRoomPresenter(this);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_intelligent_room;
  }

  /**
   * 标题栏处理
   */
  @Override
  protected void initToolbar() {
    super.initToolbar();
    tv_title.setText("问题详情");
  }

  /**
   * 初始化控件
   */
  @Override
  protected void initWidget() {
    super.initWidget();
    roomTypeBean = new RoomTypeBean();
    roomManger = new RoomManger();
    sendBean = new RoomSendBean();
    onlineData = new RoomOnlineData();
    replyPop = ReplyPop.create(this);
    // roomTypeBean carries the question id, so the login frame sent on handshake names this room.
    roomTypeBean.setQuestionId(questionId);
    initChatAdapter();

  }

  /**
   * 初始化数据
   */
  @Override
  protected void initData() {
    super.initData();
    mPresenter.getData(questionId);
    mPresenter.setMessageListener(this);
  }

  private void initChatAdapter() {
    roomAdapter = new RoomAdapter(new ArrayList<>());
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    layoutManager.scrollToPositionWithOffset(roomAdapter.getItemCount() - 1, Integer.MIN_VALUE);
    recycle.setLayoutManager(layoutManager);
    // 内容超过一屏时从底部开始排列
    recycle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // True when the content is taller than the visible area; e.g. range 2400 px and extent
        // 1800 px stacks from the end so the newest rows sit at the bottom, while a short list
        // stays top-aligned.
        boolean stackFromEnd = recycle.computeVerticalScrollRange() > recycle.computeVerticalScrollExtent();
        // The flag is written only when it differs, since each change inside a global layout
        // callback requests another layout.
        if (stackFromEnd && !layoutManager.getStackFromEnd()) {
          layoutManager.setStackFromEnd(true);
        } else if (!stackFromEnd && layoutManager.getStackFromEnd()) {
          layoutManager.setStackFromEnd(false);
        }
      }
    });
    recycle.setHasFixedSize(true);
    recycle.setAdapter(roomAdapter);
    roomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row is a RoomAnswerMultiItemBean wrapping the answer that was tapped.
        RoomAnswerBean bean = ((RoomAnswerMultiItemBean) adapter.getItem(position)).getAnswerBean();
        switch (view.getId()) {
          case R.id.tv_exception://采纳打赏
            // Label "1" marks an adopted answer, which can then only be rewarded; any other label
            // offers adoption.
            if (TextUtils.equals(bean.getLabel(), "1")) {
              //点赏
              if (rewardPop == null) {
                // Created once and reused, with the current bounty value refreshed each time.
                rewardPop = new RewardPop(IntelligentRoomActivity.this);
              }
              rewardPop.setTvLdAllNumber(integral);
              mPresenter.reword(bean.getId(), rewardPop);
            } else {
              //采纳
              if (adoptAnswerPop == null) {
                adoptAnswerPop = new AdoptAnswerPop(IntelligentRoomActivity.this);
              }
              mPresenter.adoptAnswer(adoptAnswerPop, bean.getId());
              isRefreshFragment = true;
            }
            break;
          case R.id.tv_ask://提问
            // Opens the input in follow-up mode rather than as a plain comment.
            mapperSendMessage(false, true);
            break;
        }
      }
    });

    roomAdapter.setLoadSuccess(new RoomAdapter.LoadSuccessListener() {
      @Override
      public void loadSuccess() {
        recycle.postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                  }
                },
                500);
      }
    });
    roomAdapter.bindToRecyclerView(recycle);
    // 设置 RecyclerView 的触摸监听
    recycle.setMoveListenListener(new StrongRecyclerView.MoveListenListener() {
      // A manual scroll marks the adapter as user-driven; nothing in this class resets that flag.
      @Override
      public void moveListenListener() {
        // 手动滚动列表时，通知 adapter
        roomAdapter.setHandGesture(true);
      }
    });
  }

  @OnClick({R.id.iv_choose_img, R.id.rl_comment_area})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_choose_img:
        // The image button picks a picture; the comment area opens the plain text input.
        mapperSendMessage(true, false);
        break;
      case R.id.rl_comment_area:
        mapperSendMessage(false, false);
        break;
    }
  }

  @Override
  public void showLevelContent(RoomDetailBean detailBean) {
    //level: 0未采纳 1采纳
    levelid = detailBean.getLevel();
    // levelid drives status and type in mapperSendMessage, and integral is shown in the reward
    // pop.
    integral = detailBean.getIntegral();
    sendBean.setLevel(detailBean.getLevel());
    sendBean.setQuestionId(detailBean.getQuestionId());
  }

  @Override
  public void showQuestionData(RoomQuestionBean questionBean) {
    //首次收到问题数据时加入房间
    if (!isInitKeepOneLine) {
      mPresenter.initKeepOnline(this, roomManger);
      // The flag keeps later reloads, such as the one after an adoption, from joining the room
      // again.
      isInitKeepOneLine = true;
    }
  }

  @Override
  public void showAnswerData(List<RoomAnswerMultiItemBean> data) {
    // Replaces the whole list with the server's answers, dropping rows appended from the socket.
    roomAdapter.setNewData(data);
  }

  /**
   * webSocket消息接收成功,加入直播间显示
   *
   * @param data room.answer
   */
  @Override
  public void showOnlineData(RoomReceiveData data) {
    Log.e("接收数据", "" + data.toString());
    if (TextUtils.equals(data.getType(), handshake)) {//服务器发送握手请求

      // The handshake reply is a login frame serialized to JSON, carrying the question id set in
      // initWidget.
      roomTypeBean.setType(login);
      roomTypeBean.setContent("加入");
      SessionManager.getInstance().writeToServer(GsonUtils.toJson(roomTypeBean));

    } else if (TextUtils.equals(data.getType(), login)) {//某人进入聊天房间
      // Join notices use item type 3 and carry only the content text.
      roomAdapter.addData(new RoomAnswerMultiItemBean(3, new RoomAnswerBean(data.getContent())));

    } else if (TextUtils.equals(data.getType(), message)) {//有新消息消息
      // contentId becomes the row's string id, so later label frames can be matched against it.
      onlineDataAdd = new RoomAnswerBean(String.valueOf(data.getContentId()), data.getContent());
      onlineDataAdd.setNickname(data.getNickname());
      onlineDataAdd.setLabel(data.getLevel());
      // Own messages use item type 2 and others type 1; the uid is compared as a string, e.g. uid
      // 42 matches "42".
      if (TextUtils.equals(data.getUid(), Account.getUid() + "")) {//同自己发反馈区分开
        roomAdapter.addData(new RoomAnswerMultiItemBean(2, onlineDataAdd));
      } else {
        roomAdapter.addData(new RoomAnswerMultiItemBean(1, onlineDataAdd));
      }
      // Scrolls to the last index after the append.
      recycle.smoothScrollToPosition(roomAdapter.getData().size() - 1);
    } else if (TextUtils.equals(data.getType(), label)) {//答案被采纳
      // Only the first row whose answer id equals contentId is relabeled; the whole list is
      // redrawn even if no row matched.
      List<RoomAnswerMultiItemBean> listBean = roomAdapter.getData();
      for (RoomAnswerMultiItemBean c : listBean) {
        RoomAnswerBean bean = c.getAnswerBean();
        if (TextUtils.equals(bean.getId(), data.getContentId())) {
          bean.setLabel("1");
          break;
        }
      }
      roomAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void showAdoptAnswerResult(String contentId) {
    // Adoption frame: type label, empty content and the adopted answer's id, the shape
    // showOnlineData expects for label frames.
    sendBean.setContent("");
    sendBean.setType(label);
    sendBean.setContentId(contentId);
    // The adoption goes to the room's other members over the socket.
    mPresenter.sendMessageToServer(roomManger, sendBean);
    // Reloads the question so levelid and the list reflect the adoption.
    mPresenter.getData(questionId);
  }

  @Override
  public void showRewordResult(boolean isSuccess) {
    isRefreshFragment = true;
    Toast.makeText(this, isSuccess ? "打赏成功" : "打赏失败", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showTxtCommentResult(Integer number, String content) {
    Toast.makeText(IntelligentRoomActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
    // The posted comment is shown at once as an own (type 2) row built locally.
    RoomAnswerBean bean = new RoomAnswerBean(content);
    bean.setUid(Account.getUid()+"");
    AiUserInfo aiUserInfo = Account.getAiUserInfo();
    // Prefers the AI profile nickname when present and non-empty, otherwise the account user's
    // nickname.
    if (aiUserInfo != null && !TextUtils.isEmpty(aiUserInfo.getNickname())) {
      bean.setNickname(aiUserInfo.getNickname());
    }else {
      bean.setNickname(Account.getUser().getNickname());
    }
    // Timestamp is formatted from the current time.
    bean.setShowTime(TimeUtil.getYYMMDDHHmmByMillSecond(System.currentTimeMillis()));
    roomAdapter.addData(new RoomAnswerMultiItemBean(2, bean));
    recycle.smoothScrollToPosition(roomAdapter.getData().size() - 1);
  }

  @Override
  public void showCommentPop(String content) {
    // Opens the same follow-up input as the ask button in a row.
    mapperSendMessage(false, true);
  }

  @Override
  public void showToast(String txt) {
    Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
  }


  /**
   * 群聊数据：问题、消息
   *
   * @param isPicture true图片消息，否则其他数据
   * @param isZw      true追问模式，false正常模式
   */
  private void mapperSendMessage(boolean isPicture, boolean isZw) {
    onlineData.setUid(Account.getUser().getUid() + "");
    onlineData.setQuestionId(questionId);
    //是否悬赏
    onlineData.setStatus(TextUtils.equals(levelid, "1") ? "1" : "0");// level 0未采纳 1采纳
    // Before showLevelContent runs levelid is null, giving status "0" and type "0"; once the
    // answer is adopted ("1") they become "1" and "2".
    onlineData.setType(TextUtils.equals(levelid, "1") ? "2" : "0");
    //标识追问内容 0正常，1追问
    onlineData.setZwStatus(isZw ? "1" : "0");
    // Pictures go through the picker; text goes through the reply pop.
    if (isPicture) {
      sendPic();
    } else {
      // The prompt differs by mode: follow-up asks for content, plain mode asks for a comment.
      mPresenter.sendComment(onlineData, replyPop, isZw ? "请输入内容" : "发表评论");
      isRefreshFragment = true;
    }
  }

  private void sendPic() {
    // limit(0, 1) allows at most one image, so only the first item's path is ever sent.
    RxPicker.of()
            //多选
            .single(false)
            //是否开启相机
            .camera(true)
            //最多选择图片数
            .limit(0, 1)
            //开启
            .start(IntelligentRoomActivity.this)
            //结果回调 List<ImageItem>
            .subscribe(new Consumer<List<ImageItem>>() {
              @Override
              public void accept(List<ImageItem> imageItems) throws Exception {
                // A cancelled or empty pick sends nothing.
                if (imageItems != null && imageItems.size() != 0) {
                  //图片路径
                  mPresenter.sentPic(IntelligentRoomActivity.this, imageItems.get(0).getPath(), onlineData);
                  isRefreshFragment = true;
                }
              }
            });
  }

  @Override
  protected void onStop() {
    super.onStop();
    Log.e("是否刷新", mTag + "onStop: " + isRefreshFragment);
    // Posted on every stop with the launch tag, so subscribers under that tag receive the refresh
    // string for the question list.
    RxBus.getDefault().post(mTag, "REFRESH_QUESTION_LIST");
  }
}

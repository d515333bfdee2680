/*
 * Shows a chat room's answers in three layouts: type 1 for received messages, 2 for sent messages
 * and 3 for join notices. On the first pass it counts the bound message web views in allNum and
 * their finished page loads in loadnum. When the two counts meet, it calls LoadSuccessListener
 * once and sets FirstLoad, so later page loads scroll the list to the end. HandGesture marks binds
 * that come from pull-to-load; those loads do not report. The item at position 0 is the question,
 * and its uid decides whether the viewer may adopt an answer.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.answer.RoomAnswerBean;
import com.privetix.factory.data.answer.RoomAnswerMultiItemBean;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.widget.ChatRoomWebView;
import com.privetix.kaoyan.widget.web.callback.OnWebViewLoadFinishedListener;

import java.util.Collection;
import java.util.List;

/**
 * 聊天室
 */
public class RoomAdapter extends BaseMultiItemQuickAdapter<RoomAnswerMultiItemBean, BaseViewHolder> {


    // 首次加载
    private Boolean FirstLoad=false;
    /**
     * Counts only type 1 and type 2 rows bound while neither HandGesture nor FirstLoad is set.
     */
    private int allNum;// 应加载数量
    private int loadnum;// 实际加载数量
    private String questionUid =""; // 问题用户标识
    private Boolean HandGesture=false; // 不是首次加载 为手势上拉加载
    private LoadSuccessListener loadSuccess; // 加载成功后回调监听
    /**
     * Item types are 1 for received, 2 for sent and 3 for a join notice.
     */
    public RoomAdapter(List<RoomAnswerMultiItemBean> data) {
        super(data);
        addItemType(1, R.layout.item_chat_room_receive);
        addItemType(2, R.layout.item_chat_room_send);
        addItemType(3, R.layout.item_chat_room_chat_login);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomAnswerMultiItemBean item) {
        final RoomAnswerBean answerBean = item.getAnswerBean();

        // Row 0 is the question, and its uid is kept for isSolve; it is set only once row 0 has
        // been bound.
        if (helper.getLayoutPosition()==0){
            questionUid = answerBean.getUid();
        }
        //判断消息类型，不同的消息类型加载不同的view
        switch (helper.getItemViewType()) {
            case 1:

                // & on two Booleans acts like && here, so a row counts toward allNum only on the
                // first pass that was not started by a gesture.
                if (!HandGesture &!FirstLoad){
                    allNum++;
                }

                // Shows the button when isSolve is true; the branch below may then change its text
                // or show it anyway.
                helper.setGone(R.id.tv_exception, isSolve());
                helper.setText(R.id.tv_time, answerBean.getShowTime());
                GlideUtil.loadCircleImage(helper.getView(R.id.iv_head), answerBean.getImage(), R.mipmap.article_pic);
                // 无头像且类型为2时显示默认头像
                if (TextUtils.isEmpty(answerBean.getImage())&& TextUtils.equals(answerBean.getType(), "2")){
                    GlideUtil.load(helper.itemView.getContext().getResources().getDrawable(R.mipmap.status_pic),
                            (ImageView) helper.getView(R.id.iv_head));

                }
                helper.setText(R.id.tv_name, answerBean.getNickname());

                ChatRoomWebView web = helper.getView(R.id.customerWebview);
                ((ChatRoomWebView) web).setContentText(answerBean.getContent());

                if (helper.getLayoutPosition()!=0){
                    // Label "1" marks the adopted answer: its button is always shown, reads 打赏雷豆
                    // and shows rl_plus. Other answers read 采纳答案 and hide rl_plus.
                    if (TextUtils.equals(answerBean.getLabel(),"1")){

                        helper.setGone(R.id.tv_exception,true);
                        helper.setText(R.id.tv_exception,"打赏雷豆");
                        helper.setGone(R.id.rl_plus,true);
                    }else {
                        helper.setText(R.id.tv_exception,"采纳答案");
                        helper.setGone(R.id.rl_plus,false);
                    }

                }else{
                    // The question row hides rl_plus and linear_contain.
                    helper.setGone(R.id.rl_plus,false);
                    helper.setGone(R.id.linear_contain,false);
                }

                // Taps on tv_ask and tv_exception go to the adapter's child click listener.
                helper.addOnClickListener(R.id.tv_ask).addOnClickListener(R.id.tv_exception);

                // Each finished page load calls callBack, except while a gesture load is in
                // progress.
                web.setOnWebViewLoadFinshedListener(new OnWebViewLoadFinishedListener() {
                    @Override
                    public void onLoadPageFinished(View view) {
                        if (HandGesture)return;
                        callBack();

                    }
                });
                break;
            case 2:
                if (!HandGesture &!FirstLoad){
                    allNum++;
                }
                helper.setText(R.id.tv_time, answerBean.getShowTime());
                GlideUtil.loadCircleImage(helper.getView(R.id.iv_head), answerBean.getImage(), R.mipmap.article_pic);
                helper.setText(R.id.tv_name, answerBean.getNickname());


                ChatRoomWebView web1 = helper.getView(R.id.customerWebview);
                ((ChatRoomWebView) web1).setContentText(answerBean.getContent());


                web1.setOnWebViewLoadFinshedListener(new OnWebViewLoadFinishedListener() {
                    @Override
                    public void onLoadPageFinished(View view) {

                        if (HandGesture)return;
                        callBack();
                    }
                });

                break;
            case 3:
                // A join notice puts the joining user's content into the name line, followed by
                // 加入问题.
                helper.setText(R.id.tv_name, answerBean.getContent() + "加入问题");
                break;
            default:
                break;
        }

    }


    @Override
    public void addData(Collection<? extends RoomAnswerMultiItemBean> newData) {
        super.addData(newData);
        // HandGesture lasts only until the next addData or setNewData call.
        HandGesture= false;
    }

    public void setHandGesture(Boolean handGesture ){
        HandGesture = handGesture;
    }

    public void setLoadSuccess(LoadSuccessListener listener){
        this.loadSuccess = listener;
    }


    @Override
    public void setNewData(List<RoomAnswerMultiItemBean> data) {
        super.setNewData(data);
        HandGesture=false;


    }


    /**
     * Returns true only when the current account's uid, as a string, equals the question uid and
     * no item carries label "1". For example, if the asker views a room with no adopted answer, it
     * returns true and the button shows.
     */
    private Boolean isSolve(){
        Boolean isSolve=false;
        if (TextUtils.equals(questionUid,Account.getUid()+"")){
            Boolean noneAdopted=true;
            for (RoomAnswerMultiItemBean answerMultiItemBean:getData()){
                if (TextUtils.equals(answerMultiItemBean.getAnswerBean().getLabel(),"1")){
                    noneAdopted=false;
                    break;
                }
            }
            isSolve=noneAdopted;
        }


        return isSolve;
    }

    /**
     * Runs once per finished web view load. Once FirstLoad is set, each load scrolls to the last
     * item after 500 ms. When loadnum reaches allNum, the listener fires once, is dropped and both
     * counters reset. For example, with three messages bound, the third load fires loadSuccess.
     * That load does not scroll, because FirstLoad is set only after the scroll check.
     */
    private void callBack(){
        loadnum++;
        if (FirstLoad){
            LogUtils.e();
            getRecyclerView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRecyclerView().smoothScrollToPosition(getData().size()-1);
                }
            },500);

        }
        if (loadnum==allNum&&loadSuccess!=null){

            LogUtils.e();
            FirstLoad=true;
            loadSuccess.loadSuccess();//全部加载完回调
            loadSuccess=null;
            allNum=0;
            loadnum=0;
        }
    }

    /**
     * Notified once, when every web view bound on the first pass has finished loading.
     */
    public interface LoadSuccessListener{
        void loadSuccess();
    }
}

/*
 * Fills each row of a post's reply list from a ReplyBean: author name, time, avatar, like count
 * and state, the reply text prefixed with the name it answers, and a nested list of child replies.
 * The nested list shows at most two children until the show-more view is tapped, then all of them.
 * Tapping a child reports it, together with the parent reply's id, through the listener set by
 * setCommnetChildReplyListener. setRefreshData and setLiked change the bound data in place and ask
 * the RecyclerView to redraw.
 */
package com.privetix.kaoyan.ui.community.forum.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.DrawableCenterTextView;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.discuss.ReplyBean;
import com.privetix.kaoyan.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情回复列表
 */

public class DiscussDetailReplyAdapter extends QuikRecyclerAdapter<ReplyBean> {

    /**
     * Foreground color of the replied-to user's name inside the content span.
     */
    private  int  colorWhite= Color.parseColor("#5077E0");
    private int selectColor=Color.parseColor("#FC812F");
    private int normalColor=Color.parseColor("#888888");

    /**
     * Null until setCommnetChildReplyListener is called; child taps do nothing while it is null.
     */
    private onChildReplyListener monChildReplyListener;

    public DiscussDetailReplyAdapter() {
        super(R.layout.item_community_forum_discuss_detail_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyBean item) {

        // Prefers getUName and falls back to getNickname when it is null or empty.
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getUName())?item.getNickname():item.getUName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // The avatar URL is a fixed host joined with the stored image path; string concatenation
        // turns a null path into the text "null".
        GlideUtil.loadCircleImage((CircleImageView) helper.getView(R.id.iv_user_head),  "https://app.example/"+item.getUserImage());
        helper.setText(R.id.tv_content,item.getContent());

        String replyId="";
        if(TextUtils.isEmpty(item.getUName())){
            if(!TextUtils.isEmpty(item.getNickname())){
                replyId=item.getNickname();
            }
        }else{
            replyId=item.getUName();
        }


        SpanUtils spanUtils = new SpanUtils();

        // The prefix is added when either reply name is non-empty. For example, an empty
        // replyUserName with replyName "A" gives "回复A: text", with A colored.
        if (!(TextUtils.isEmpty(item.getReplyUserName()) && TextUtils.isEmpty(item.getReplyName()))) {

            spanUtils.append("回复");

            spanUtils.append(TextUtils.isEmpty(item.getReplyUserName()) ? item.getReplyName() : item.getReplyUserName())
                    .setForegroundColor(colorWhite);

            spanUtils.append(": " + item.getContent());

        } else {
            spanUtils.append(item.getContent());
        }
        helper.setText(R.id.tv_content, spanUtils.create());
        // These child ids are routed to the item-child click listener that the adapter's owner
        // sets.
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_reply);
        helper.addOnClickListener(R.id.tv_show_more);


        DrawableCenterTextView select_drewCenterText = (DrawableCenterTextView) helper.getView(R.id.tv_like);
        // The like count is shown exactly as the String from getFine.
        select_drewCenterText.setText(item.getFine());

        // Liked rows get the pressed icon and accent color; both branches draw the icon at 15dp
        // square through setDrawable.
        if (item.isLikeId()) {
            select_drewCenterText.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            Drawable likeDrawable = ContextCompat.getDrawable(mContext, R.mipmap.post_like_pressed);
            likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
            select_drewCenterText.setDrawable(0,likeDrawable, SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        } else {
            select_drewCenterText.setTextColor(ContextCompat.getColor(mContext, R.color.font_dark_light));
            Drawable likeDrawable = ContextCompat.getDrawable(mContext, R.mipmap.post_like_default);
            select_drewCenterText.setDrawable(0,likeDrawable, SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        }

        //子回复
        RecyclerView recyclerView = helper.getView(R.id.tv_reply_child);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        // A new child adapter is made on every bind, so a recycled row never keeps child replies
        // from the item it showed before.
        ResourceReplyChildItemAdapter mBannerAdapter = new ResourceReplyChildItemAdapter();
        recyclerView.setAdapter(mBannerAdapter);

        mBannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the child adapter's current data, which is either the first two
                // children or all of them.
                ReplyBean replyGrandData = (ReplyBean) adapter.getData().get(position);

                if(monChildReplyListener!=null){
                    // item is the outer reply captured for this bind, so its id is reported as the
                    // parent of the tapped child.
                    monChildReplyListener.onRely(replyGrandData,item.getId());
                }

            }
        });


        //子评论
        if (item.getToReply() == null || item.getToReply().size() == 0) {
            helper.setGone(R.id.ly_reply,false);

        } else {

            // With one or two children, all of them are shown and the show-more view is hidden.
            if (item.getToReply().size() <= 2) {
                helper.setGone(R.id.ly_reply,true);
                helper.setGone(R.id.tv_show_more,false);
                mBannerAdapter.setNewData(item.getToReply());
            } else {
                // For five children the label reads 查看全部5条评论 and subList(0, 2) shows indices 0 and
                // 1; subList is a view backed by the bean's own list.
                helper.setText(R.id.tv_show_more, "查看全部" + item.getToReply().size() + "条评论");
                helper.setGone(R.id.ly_reply,true);
                helper.setGone(R.id.tv_show_more,true);
                mBannerAdapter.setNewData(item.getToReply().subList(0, 2));
            }
        }

        // Swaps the truncated list for every child and hides the show-more view; this listener is
        // set on every bind, even when the view is hidden.
        helper.getView(R.id.tv_show_more).setOnClickListener(l -> {
            helper.setGone(R.id.tv_show_more,false);
            mBannerAdapter.setNewData(item.getToReply());
            mBannerAdapter.notifyDataSetChanged();
        });

    }

    /**
     * Inserts the new reply at the top of the current data and redraws the whole list.
     */
    public void setRefreshData(ReplyBean item){
        List<ReplyBean> list=getData();
        if(list==null){
            list=new ArrayList<>();
        }
        list.add(0,item);
        notifyDataSetChanged();
    }

    /**
     * Flips the like flag and moves the count one step in the matching direction: "3" and not
     * liked becomes "4" and liked. getFine must hold a decimal integer, or Integer.parseInt throws
     * NumberFormatException.
     */
    public void setLiked(int position){
        int fine= Integer.parseInt(getData().get(position).getFine());
        boolean  isLikeId= getData().get(position).isLikeId();
        getData().get(position).setFine(String.valueOf(isLikeId?fine-1:fine+1));
        getData().get(position).setLikeId(!isLikeId);
        notifyItemChanged(position);
    }

    public void  setCommnetChildReplyListener(onChildReplyListener listener){
        this.monChildReplyListener=listener;
    }


    /**
     * Receives the tapped child reply and the id of the reply that contains it.
     */
    public interface onChildReplyListener{

        void  onRely(ReplyBean item,String discusId);
    }
}

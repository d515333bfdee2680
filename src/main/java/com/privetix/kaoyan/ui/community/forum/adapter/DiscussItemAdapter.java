/*
 * Fills each row of the forum post list from a DiscussBean: author, date, title, text, reply
 * count, like and follow states, a nested list of replies and a grid of images. Taps on the reply
 * count or on a nested reply go to the OnClickItem and OnShowReplyPopListener callbacks. Like and
 * follow taps go to the adapter's item-child click listener, and setLiked and setFollowed flip the
 * bean for a row and redraw it. setRefreshData adds a new reply to a post and raises its count.
 * Tapping an image opens a pager over all of that post's image URLs.
 */
package com.privetix.kaoyan.ui.community.forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.DrawableCenterTextView;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.PhotoBean;
import com.privetix.factory.data.discuss.DiscussBean;
import com.privetix.factory.data.discuss.ReplyBean;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.ui.community.forum.PostDetailActivity;
import com.privetix.kaoyan.ui.remarks.intelligent.ImagePagerActivity;
import com.privetix.kaoyan.widget.MultiImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表
 */
public class DiscussItemAdapter extends QuikRecyclerAdapter<DiscussBean> {

    /**
     * Typed with the nested interface of DiscussItemAdapterV2, not with the OnClickItem declared
     * in this class.
     */
    private DiscussItemAdapterV2.OnClickItem onClickItem;
    private OnShowReplyPopListener onShowReplyPopListener;
    /**
     * Replaced by a new adapter on each row bind, so it refers only to the reply list of the row
     * bound last.
     */
    private DiscussReplyAdapter replyAdapter;
    private int selectColor=Color.parseColor("#4D6FCC");
    private int normalColor=Color.parseColor("#888888");
    /**
     * Context passed in by the owner; used to build each nested reply adapter and to open
     * PostDetailActivity.
     */
    private Context context;

    public DiscussItemAdapter(Context context) {
        super(R.layout.item_community_forum_discuss);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussBean item) {
        helper.setText(R.id.tv_user_name, item.getPublisher());
        // getCreateTime must parse as a long, otherwise Long.parseLong throws
        // NumberFormatException; only the date part is displayed.
        helper.setText(R.id.tv_time, TimeUtil.longToString(Long.parseLong(item.getCreateTime()),"yyyy-MM-dd"));
        GlideUtil.loadCircleImage((CircleImageView) helper.getView(R.id.iv_user_head), "https://app.example/"+item.getIcon());
        helper.setText(R.id.tv_discuss_title, item.getTitle());
        helper.setText(R.id.tv_discuss_content, item.getContent());
        helper.setText(R.id.tv_comment_num, String.valueOf(item.getReplyNum()));
        DrawableCenterTextView select_drewCenterText = (DrawableCenterTextView) helper.getView(R.id.tv_like);

        // When liked, the view shows the count; when not liked, the 点赞 label replaces the count.
        if(item.isLikeId()){
            select_drewCenterText.setText(item.getLikeNum());
            helper.setTextColor(R.id.tv_like,selectColor);
            Drawable likeDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_community_forum_liked);
            likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
            select_drewCenterText.setDrawable(0,likeDrawable,SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        }else{
            select_drewCenterText.setText("点赞");
            helper.setTextColor(R.id.tv_like,normalColor);
            Drawable likeDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_community_forum_like);
            select_drewCenterText.setDrawable(0,likeDrawable,SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        }

        //是否关注
        DrawableCenterTextView select_follow = (DrawableCenterTextView) helper.getView(R.id.tv_follow);

        // The follow view uses the same two colors as the like view.
        if(item.isCheckFollow()){
            select_follow.setText("已关注");
            helper.setTextColor(R.id.tv_follow,selectColor);
            Drawable likeDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_community_forum_followed);
            likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
            select_follow.setDrawable(0,likeDrawable,SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        }else{

            select_follow.setText("关注");
            helper.setTextColor(R.id.tv_follow,normalColor);
            Drawable likeDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_community_forum_follow);
            select_follow.setDrawable(0,likeDrawable,SizeUtils.dp2px(15), SizeUtils.dp2px(15));
        }

        //评论数据
        setReplyRv(helper.getView(R.id.rv_reply), item.getReply(), helper.getAdapterPosition(),item);

        // 多图展示
        MultiImageView multiImageView = helper.getView(R.id.iv_multi);
        // Built fresh on each bind and captured by the click listener below, so a tap opens this
        // row's images.
        List<PhotoBean> photoBeans = new ArrayList<>();
        if (item.getImage() != null && item.getImage().size() > 0) {
            helper.setGone(R.id.iv_multi,true);
            for (String imageUrl : item.getImage()) {
                PhotoBean photoBean = new PhotoBean();
                // Each stored image path is joined to a fixed host to form the full URL.
                photoBean.url = "https://forum.example/"+imageUrl;

                photoBeans.add(photoBean);
            }
            multiImageView.setList(photoBeans);
        }else{
            // The click listener below is still set, but a view marked gone receives no taps.
            helper.setGone(R.id.iv_multi,false);
        }

        multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The tapped image's measured size is passed with the full URL list and the tapped
                // index.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                List<String> urlList = new ArrayList<>();
                for (PhotoBean photoBean : photoBeans) {
                    urlList.add(photoBean.url);
                }

                ImagePagerActivity.show(mContext,urlList,position,imageSize);
            }
        });

        // Both callbacks fire when both are set; getAdapterPosition is read at click time, so it
        // reflects any moves since binding.
        helper.getView(R.id.tv_comment_num).setOnClickListener(v -> {

            if (onClickItem != null) {
                onClickItem.onClickReply(item.getId());
            }

            if (onShowReplyPopListener != null) {
                onShowReplyPopListener.showReplyQuestion(item, helper.getAdapterPosition());
            }

        });

        // Like and follow taps are not handled here; they reach whoever set the item-child click
        // listener.
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_follow);

    }

    public void setOnClickItem(DiscussItemAdapterV2.OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * position is the outer row's adapter position at bind time, captured by both listeners below.
     */
    private void setReplyRv(RecyclerView recyclerView, List<ReplyBean> data, int position, DiscussBean item) {
        replyAdapter = new DiscussReplyAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Tells RecyclerView that adapter content changes do not change this nested list's own
        // size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(replyAdapter);
        replyAdapter.setNewData(data);

        replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {

                if (onClickItem != null) {
                    onClickItem.onClickReply(item.getId());
                }
                if (onShowReplyPopListener != null) {
                    // Reports the tapped nested reply with the outer row position, the same index
                    // that setRefreshData takes.
                    onShowReplyPopListener.showReplyComments((ReplyBean) adapter.getData().get(pos), position);
                }

            }
        });

        replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {

                // Any child-view tap inside a nested reply opens the detail screen for the outer
                // post.
                PostDetailActivity.show(context,getData().get(position).getId());

            }
        });

    }

    public interface OnClickItem {
        void onClickReply(String id);
    }

    public void setReplyListener(OnShowReplyPopListener listener) {
        this.onShowReplyPopListener = listener;
    }

    /**
     * showReplyQuestion answers the post itself, showReplyComments answers one of its replies;
     * both carry the outer row position.
     */
    public interface OnShowReplyPopListener {
        void showReplyQuestion(DiscussBean item, int position);

        //评论留言
        void showReplyComments(ReplyBean item, int position);
    }


    /**
     * Raises the reply count, puts item first in the post's reply list (a new list if it was null)
     * and stores the list back, so the nested list shows the reply on rebind. Example: replyNum 4
     * with replies [a, b] becomes 5 with [item, a, b].
     */
    public void setRefreshData(int position,ReplyBean item){
        getData().get(position).setReplyNum(getData().get(position).getReplyNum()+1);
        List<ReplyBean> list=getData().get(position).getReply();
        if(list==null){
            list=new ArrayList<>();
        }
        list.add(0,item);
        getData().get(position).setReply(list);
        notifyItemChanged(position);
    }

    /**
     * Flips the follow flag of this row only; other rows by the same author keep their state.
     */
    public  void setFollowed(int position){
        getData().get(position).setCheckFollow(!getData().get(position).isCheckFollow());
        notifyItemChanged(position);
    }
    /**
     * An empty or null like count is taken as 0, so an unliked post with no count becomes liked
     * with "1"; text that is not a number still makes Integer.parseInt throw.
     */
    public  void setLiked(int position){

        DiscussBean bean= getData().get(position);
        int fine= 0;
        if(!TextUtils.isEmpty(bean.getLikeNum())){
            fine=Integer.parseInt(bean.getLikeNum());
        }

        if(bean.isLikeId()){
            bean.setLikeId(false);
            bean.setLikeNum(String.valueOf(fine-1));
        }else{
            bean.setLikeId(true);
            bean.setLikeNum(String.valueOf(fine+1));
        }
        notifyItemChanged(position);
    }
}

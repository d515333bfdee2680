/*
 * Binds community comment rows in the shared article-comment layout: avatar, display name,
 * formatted time, like count and icon, comment text, and a nested reply list. For each row it
 * picks which reply list to show, stamps every reply with the parent comment id, and hands the
 * list to a new DownReplyChildItemAdapter. Clicks on a reply's text are forwarded to the listener
 * registered through setChildItemClickListener, together with that reply bean.
 */
package com.privetix.kaoyan.adapter.remarks;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.remarks.community.CommentChildBean;
import com.privetix.factory.data.remarks.community.CommentNewBean;
import com.privetix.kaoyan.R;

import java.util.List;

public class DownCommentAdapter extends QuikRecyclerAdapter<CommentNewBean> {

    private ArticleReplyChildItemAdapter adapter;
    private rvChildItemClickListener childItemClickListener;

    public void setChildItemClickListener(rvChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    public DownCommentAdapter() {
        super(R.layout.item_article_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentNewBean item) {
        GlideUtil.load("https://media.example" + item.getImage(), (ImageView) helper.getView(R.id.iv_icon), R.mipmap.article_pic);

        // Falls back to the user name when the nickname is null or empty.
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getNickname())?item.getUName():item.getNickname());
        helper.setText(R.id.tv_comment_time, TimeUtil.getYY_MM_DD_HH_mmBySecond(item.getCreateTime()));
        helper.setText(R.id.tv_like, item.getFine());
        helper.setText(R.id.tv_discuss_title, item.getContent());
        helper.addOnClickListener(R.id.tv_like);

        TextView tvLike = helper.getView(R.id.tv_like);

        // The article_agree_a icon shows when either hasFine is true or goods equals 1; otherwise
        // article_agree is used.
        Drawable drawable = Utils.getApp().getBaseContext().getResources().getDrawable(item.isHasFine() || item.getGoods() == 1 ? R.mipmap.article_agree_a : R.mipmap.article_agree);
        // setCompoundDrawables draws with the drawable's own bounds, so they are sized before the
        // call.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLike.setCompoundDrawables(drawable, null, null, null);

        RecyclerView rvReply = helper.getView(R.id.rv_reply);
        rvReply.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvReply.setNestedScrollingEnabled(false);
        rvReply.setFocusableInTouchMode(false);

        // A new child adapter is created on every bind, so a recycled row never keeps the previous
        // comment's replies.
        DownReplyChildItemAdapter downReplyChildItemAdapter = new DownReplyChildItemAdapter(item);
        // The reply list is chosen in order: reply if present, otherwise son, otherwise no data.
        if (item.getReply() != null) {
            //拿出所有子评论（先从ToReply中拿对应的评论，如果没有，再从child中拿，如果没有再从reply中拿数据）
            if (item.getToReply() != null || item.getChild() != null || item.getReply() != null) {
                // Parent ids are stamped on the first non-null list among toReply, child and
                // reply; reply is non-null in this branch, so the loop always has a list to walk.
                List<CommentChildBean> ChildBeanList = item.getToReply();
                if (ChildBeanList == null) {
                    ChildBeanList = item.getChild();
                }
                if (ChildBeanList == null) {
                    ChildBeanList = item.getReply();
                }
                for (int i = 0; i < ChildBeanList.size(); i++) {
                    CommentChildBean childBean = ChildBeanList.get(i);
                    TextUtils.isEmpty(item.getCommentid());
                    childBean.setParentId(item.getId());
                }
            }
            // The shown reply list is stamped regardless of which list the loop above used, so
            // every displayed reply carries the parent id.
            for (CommentChildBean replyBean : item.getReply()) {
                replyBean.setParentId(item.getId());
            }
            downReplyChildItemAdapter.setNewData(item.getReply());
        } else if (item.getSon() != null) {

            List<CommentChildBean> childBeans = item.getSon();
            for (int i = 0; i < childBeans.size(); i++) {
                CommentChildBean childBean = childBeans.get(i);
                TextUtils.isEmpty(item.getCommentid());
                childBean.setParentId(item.getId());
            }
            downReplyChildItemAdapter.setNewData(childBeans);
        } else {
            // Null data clears the nested list for comments without replies.
            downReplyChildItemAdapter.setNewData(null);
        }
        rvReply.setAdapter(downReplyChildItemAdapter);
        downReplyChildItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.showText) {
                    if (childItemClickListener != null) {
                        // Reads the tapped bean from the child adapter's own data, so the listener
                        // receives the exact reply at that position.
                        CommentChildBean childBean = (CommentChildBean) adapter.getData().get(position);
                        childItemClickListener.clickChild(childBean);

                    }
                }

            }


        });
    }

    /**
     * Callback for reply taps; it receives the reply bean with its parent id already set by
     * convert.
     */
    public interface rvChildItemClickListener {
        void clickChild(CommentChildBean childBean);
    }

}

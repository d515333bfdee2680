/*
 * Binds article comment rows: avatar, name, time, like count with an icon chosen by the
 * commenter's sign flag, comment text, and a nested vertical list of replies. Each bind builds a
 * fresh ArticleReplyChildItemAdapter for that row's replies. When replies exist, a click on a
 * reply's text view is forwarded to the listener set through setChildItemClickListener, passing
 * the parent commenter. Like taps go through the outer adapter's own child-click mechanism.
 */
package com.privetix.kaoyan.adapter.remarks;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.remarks.encyclopedia.article.ArticleComment;
import com.privetix.factory.data.remarks.encyclopedia.article.Commenter;
import com.privetix.kaoyan.R;

public class ArticleCommentAdapter extends QuikRecyclerAdapter<ArticleComment> {

    /**
     * Holds the reply adapter created by the most recent convert call; it is replaced on every
     * bind, so it does not belong to any particular row.
     */
    private ArticleReplyChildItemAdapter adapter;
    /**
     * Optional; while it is null, reply clicks are not forwarded anywhere.
     */
    private rvChildItemClickListener childItemClickListener;

    public void setChildItemClickListener(rvChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    public ArticleCommentAdapter() {
        super(R.layout.item_article_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleComment item) {
        Commenter commenter = item.getCommenter();
        // The avatar path is appended to a fixed media host, and R.mipmap.article_pic is passed as
        // the default image.
        GlideUtil.load("https://media.example" + commenter.getImage(), (ImageView) helper.getView(R.id.iv_icon), R.mipmap.article_pic);
        helper.setText(R.id.tv_user_name, commenter.getUsername());
        helper.setText(R.id.tv_comment_time, commenter.getC_time());
        helper.setText(R.id.tv_like, commenter.getFine());
        helper.setText(R.id.tv_discuss_title, commenter.getContent());
        TextView tvLike = helper.getView(R.id.tv_like);
        // A sign of 1 selects the article_agree_a icon; any other value selects article_agree.
        Drawable drawable = Utils.getApp().getBaseContext().getResources().getDrawable(item.getCommenter().getSign() == 1 ? R.mipmap.article_agree_a : R.mipmap.article_agree);
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // minimum size first; without this the icon would have no size to draw at.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLike.setCompoundDrawables(drawable, null, null, null);
        helper.addOnClickListener(R.id.tv_like);
        RecyclerView rvReply = helper.getView(R.id.rv_reply);
        // The nested list gets a vertical layout manager on each bind, and nested scrolling is
        // turned off so it grows inside the outer list instead of scrolling on its own.
        rvReply.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvReply.setNestedScrollingEnabled(false);
        // Keeps the nested list from taking focus on touch, so taps pass through to the row
        // content.
        rvReply.setFocusableInTouchMode(false);
        // A null or empty reply list still gets a new, empty adapter, so a recycled row cannot
        // keep showing the previous comment's replies.
        if (item.getReply() == null || item.getReply().size() <= 0) {
            adapter = new ArticleReplyChildItemAdapter(commenter);
            rvReply.setAdapter(adapter);
        } else {
            adapter = new ArticleReplyChildItemAdapter(commenter);
            rvReply.setAdapter(adapter);
            adapter.setNewData(item.getReply());
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.showText) {
                        Toast.makeText(ArticleCommentAdapter.this.mContext,"点击了"+commenter.toString(),Toast.LENGTH_SHORT).show();
                        Log.e("reply"," "+commenter.toString());

                        if (childItemClickListener != null) {
                            // Passes the parent commenter rather than the clicked reply, so every
                            // reply in a row reports the same object.
                            childItemClickListener.clickParent(commenter);

                        }
                    }

                }


            });

        }
    }

    /**
     * Callback for reply clicks in a nested list; it receives the commenter of the comment that
     * owns the replies.
     */
    public interface rvChildItemClickListener {
        void clickParent(Commenter commenter);
    }

}

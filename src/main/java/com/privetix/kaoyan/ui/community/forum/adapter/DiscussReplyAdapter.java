/*
 * Renders the inline reply preview under a forum post. It shows up to three replies as a colored
 * author name followed by the text, then a fourth row that links to the full list.
 */
package com.privetix.kaoyan.ui.community.forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.discuss.ReplyBean;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.helper.SpannableHelper;

public class DiscussReplyAdapter extends QuikRecyclerAdapter<ReplyBean> {

    private Context context;

    public DiscussReplyAdapter(Context context) {
        super(R.layout.item_community_forum_discuss_reply);
        this.context = context;
    }

    /**
     * 最多显示4条数据--》 前3个数据 为 [评论人 ：内容]
     * --》 第4条数据提示 [查看全部XX条评论]
     */
    @Override
    public int getItemCount() {
        // Caps the list at four rows however many replies it holds, while getData() still returns
        // every reply for the fourth row to count.
        return mData.size() <= 4 ? mData.size() : 4;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReplyBean bean) {
        TextView tv_content = holder.getView(R.id.tv_content);
        // Every row's text is clickable; the parent's child-click listener tells replies from the
        // view-all row by position.
        holder.addOnClickListener(R.id.tv_content);
        if (holder.getLayoutPosition() < 3) {
            tv_content.setVisibility(View.VISIBLE);
            String content = bean.getuName() + ": " + bean.getContent();
            new SpannableHelper(tv_content).content(content).span(bean.getuName() + ": ", Color.parseColor("#9C4E1A"), false).apply();
        } else if (holder.getLayoutPosition() == 3) {
            tv_content.setVisibility(View.VISIBLE);
            String content = "查看全部" + getData().size() + "条评论>";
            new SpannableHelper(tv_content).content(content).span(content, Color.parseColor("#888888"), false).apply();
        } else {
            tv_content.setVisibility(View.GONE);
        }
    }
}

/*
 * Lists the child replies under a resource comment, each as an author name and its content. When a
 * reply target is known, the content is rewritten to name that target. A target set through
 * setReplyUser applies to every row from then on; until then, each row uses its own bean's reply
 * user.
 */
package com.privetix.kaoyan.ui.community.forum.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.discuss.ReplyBean;
import com.privetix.kaoyan.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceReplyChildItemAdapter extends QuikRecyclerAdapter<ReplyBean> {
    private String replyUser;
    /**
     * Set once setReplyUser is called and never cleared; after that, convert stops copying
     * replyUser from each bean.
     */
    private boolean isSettingUserName;

    public ResourceReplyChildItemAdapter() {
        super(R.layout.item_community_resource_reply_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReplyBean bean) {
        //设置评论人
        holder.setText(R.id.tv_reply_name, (TextUtils.isEmpty(bean.getNickname()) ? bean.getUName() : bean.getNickname()) + ":");
        //设置评论内容
        holder.setText(R.id.tv_reply_content, bean.getContent());
        TextView tv = holder.getView(R.id.tv_reply_content);
        SpanUtils spanUtils = SpanUtils.with(tv);
        if (!isSettingUserName) {
            replyUser = bean.getReplyUser();
        }
        // A per-reply target name wins over replyUser, so an empty target name with replyUser "X"
        // gives 回复X:content. With no target at all, the plain content set above stays.
        if (!TextUtils.isEmpty(bean.getReplyUserName()) || !TextUtils.isEmpty(replyUser)) {
            spanUtils.append("回复").setForegroundColor(mContext.getResources().getColor(R.color.font_dark_light))
                    .append(TextUtils.isEmpty(bean.getReplyUserName()) ? replyUser : bean.getReplyUserName())
                    .setForegroundColor(mContext.getResources().getColor(R.color.colorAccent))
                    .append(":" + bean.getContent())
                    .setForegroundColor(mContext.getResources().getColor(R.color.font_dark_dark_shallow));
            tv.setText(spanUtils.create());
        }
        // Hides the separator only on the last row. Because setRefreshData redraws every row, the
        // hidden separator moves with the end of the list.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            holder.setVisible(R.id.vw_line, false);
        }else {
            holder.setVisible(R.id.vw_line, true);
        }
    }

    /**
     * Inserts the new reply at the top and redraws the whole list so positions and separators are
     * recomputed.
     */
    public void setRefreshData(ReplyBean data) {
        List<ReplyBean> replyBeans = getData();
        if (replyBeans == null) {
            replyBeans = new ArrayList<>();
        }
        replyBeans.add(0, data);
        notifyDataSetChanged();
    }

    public void setReplyUser(String replyUser) {
        isSettingUserName = true;
        this.replyUser = replyUser;
    }
}

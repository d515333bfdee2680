/*
 * Binds invitations to answer a question: a sentence with the inviter's name, the question text,
 * the reward and the date, plus an answered or unanswered status label.
 */
package com.privetix.kaoyan.ui.community.forum.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.factory.data.discuss.InvitedAnswerBean;
import com.privetix.kaoyan.R;

public class InvitedAdapter extends QuikRecyclerAdapter<InvitedAnswerBean> {

    public InvitedAdapter() {
        super(R.layout.item_invite_anwser);
    }

    @Override
    protected void convert(BaseViewHolder holder, InvitedAnswerBean item) {
       holder.setText(R.id.tv_name, String.format("%s邀你回答问题",item.getInviteName()));
       holder.setText(R.id.tv_comtent, item.getContent());
       holder.setText(R.id.tv_time, item.getCreateTime());
       holder.setText(R.id.tv_admire, item.getRewardIntegral());
        TextView tvStatus = holder.getView(R.id.tv_status);

        // Replaces the raw time set above with a formatted date; createTime must parse as a long
        // or binding throws.
        holder.setText(R.id.tv_time, TimeUtil.longToString(Long.parseLong(item.getCreateTime()),"yyyy-MM-dd"));

        // Only status "0" counts as answered. Any other value, null included, shows the unanswered
        // label in the muted color.
        if (TextUtils.equals(item.getStatus(), "0")){
            tvStatus.setText("已回答");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.bg_green));
        }else{
            tvStatus.setText("未回答");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.font_dark_light));
        }
    }
}

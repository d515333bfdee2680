/*
 * Binds replies in the user's answering list: a circular avatar from the image host, a name line,
 * the time, the reply content, and the original question prefixed with a marker.
 */
package com.privetix.kaoyan.adapter.remarks.intelligentanswer;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.answer.IntelligentRoomListBean;
import com.privetix.kaoyan.R;

public class MyAnsweringAdapter extends QuikRecyclerAdapter<IntelligentRoomListBean> {
    public MyAnsweringAdapter() {
        super(R.layout.item_my_answer);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntelligentRoomListBean bean) {
        GlideUtil.loadCircleImage((ImageView) holder.getView(R.id.tv_head), "https://img.example" + bean.getImage());
        // Without a username, the row shows the fixed my-ask text; otherwise the username is
        // formatted into the reply template string.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(bean.getUsername()) ? mContext.getString(R.string.str_my_ask_item) : String.format(mContext.getString(R.string.str_name_reply), bean.getUsername()));
        holder.setText(R.id.tv_time, bean.getTime());
        holder.setText(R.id.tv_content, bean.getContent());
        holder.setText(R.id.tv_question, "[原帖子] " + bean.getQuestion());
    }
}

/*
 * Binds each message category row with title, icon, latest message or a placeholder, and an unread
 * badge shown only for a real count.
 */
package com.privetix.kaoyan.adapter.person.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.person.message.MessageStatusBean;
import com.privetix.kaoyan.R;

public class MessageStatusAdapter extends QuikRecyclerAdapter<MessageStatusBean> {

    public MessageStatusAdapter() {
        super(R.layout.item_message_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageStatusBean item) {

        //标题
        helper.setText(R.id.tv_title,item.getTitle());
        //图标
        helper.setImageResource(R.id.iv_image,item.getResDrawable());

        //内容
        helper.setText(R.id.tv_content,TextUtils.isEmpty(item.getMessage()) ? "没有新的消息" : item.getMessage());
        //数量
        TextView tvRemind = helper.getView(R.id.tv_num);
        // The badge hides for null, empty or "0"; any other string, even "00", is shown as it
        // stands.
        if (TextUtils.isEmpty(item.getNumber()) || TextUtils.equals("0",item.getNumber())) {
            tvRemind.setVisibility(View.GONE);
        } else {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(item.getNumber());
        }

    }

}

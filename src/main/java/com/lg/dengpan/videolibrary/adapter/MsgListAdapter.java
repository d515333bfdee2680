/*
 * Binds chat messages to rows of item_msg_list: for each row the adapter base calls convert, which
 * puts the sender's nick name and the message text into the row's two text views.
 */
package com.lg.dengpan.videolibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lg.dengpan.videolibrary.bean.MsgData;
import com.privetix.kaoyan.R;

/**
 * 课堂聊天消息列表：发送人和内容
 */
public class MsgListAdapter extends BaseQuickAdapter<MsgData, BaseViewHolder> {

    public MsgListAdapter() {
        super(R.layout.item_msg_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgData item) {
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_content, item.getContent());
    }
}

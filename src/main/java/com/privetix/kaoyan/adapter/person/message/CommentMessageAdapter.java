/*
 * Binds each comment message row: a fixed avatar image, a name line chosen by whether a reply user
 * exists, a state marker, time, content and the related question title rendered from HTML.
 */
package com.privetix.kaoyan.adapter.person.message;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.person.message.reply.ReplyDetailBean;
import com.privetix.kaoyan.R;

public class CommentMessageAdapter extends QuikRecyclerAdapter<ReplyDetailBean> {

    public CommentMessageAdapter() {
        super(R.layout.item_message_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyDetailBean item) {

        ImageView iconView = (ImageView) helper.getView(R.id.tv_head);
        // The same fixed address is loaded as a circular avatar for every row, whatever the item.
        GlideUtil.loadCircleImage(iconView, "https://img.example");

        // The emptiness check uses the reply user name but the formatted text inserts uName, so
        // the two fields must agree for the line to read right.
        String name = TextUtils.isEmpty(item.getReplyUserName()) ?
                mContext.getString(R.string.str_my_ask_item) :
                String.format(mContext.getString(R.string.str_name_reply), item.getuName());
        //状态标记，sign为"1"时显示
        if (TextUtils.isEmpty(item.getReplyUserName())) {
            // setVisible hides by making the view invisible, so the marker keeps its space in the
            // layout.
            helper.setVisible(R.id.view_state, false);
        } else {
            if (TextUtils.equals(item.getSign(), "1")) {
                helper.setVisible(R.id.view_state, true);
            } else {
                helper.setVisible(R.id.view_state, false);
            }
        }

        helper.setText(R.id.tv_name, name);

        // createTime is formatted by a method that takes seconds.
        helper.setText(R.id.tv_time, TimeUtil.getYY_MM_DD_HH_mm_ssBySecond(item.getCreateTime()));

        helper.setText(R.id.tv_content, item.getContent());

        TextView tvQuestion = (TextView) helper.getView(R.id.tv_question);
        Spanned text;
        // The title is parsed as HTML so its markup shows as styled text; the question object must
        // not be null.
        text = HtmlUtil.fromHtml(item.getQuestion().getTitle());
        tvQuestion.setText(text);
    }

}

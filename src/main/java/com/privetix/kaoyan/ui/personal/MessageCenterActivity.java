/*
 * Shows four message entries with unread badges. initWidget finds the badge views and wires each
 * row to its page. onResume recounts on every return: it reads the system and activity counts
 * straight from the local push store and requests the reply count from the server. setCount then
 * turns each number into a badge.
 */
package com.privetix.kaoyan.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.person.message.MessageCenterBean;
import com.privetix.factory.data.person.message.MessageCenterReply;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpPersonUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.jpush.PushDBHelper;
import com.privetix.kaoyan.ui.personal.message.ActivityMessageActivity;
import com.privetix.kaoyan.ui.personal.message.CommentMessageActivity;
import com.privetix.kaoyan.ui.personal.message.DoTopicReportActivity;
import com.privetix.kaoyan.ui.personal.message.SystemMessageActivity;

/**
 * 消息中心：评论回复、系统通知、精选活动、刷题报告四个入口，前三个显示未读数量。
 * 评论回复的未读数来自服务器，系统通知和精选活动的未读数来自本地保存的推送消息
 */
public class MessageCenterActivity extends BaseActivity {

    /**
     * Assigned in initWidget and used in onResume, so initWidget must have run before the first
     * resume.
     */
    private TextView replyCountTv;
    private TextView systemCountTv;
    private TextView activityCountTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("消息中心");
        replyCountTv = findViewById(R.id.tv_reply_count);
        systemCountTv = findViewById(R.id.tv_system_count);
        activityCountTv = findViewById(R.id.tv_activity_count);
        // Comment replies and system messages open through their own start methods; the other two
        // open through the base class's show helper.
        findViewById(R.id.ll_comment_reply).setOnClickListener(v -> CommentMessageActivity.start(this));
        findViewById(R.id.ll_system_message).setOnClickListener(v -> SystemMessageActivity.start(this));
        findViewById(R.id.ll_activity_message).setOnClickListener(v -> show(this, ActivityMessageActivity.class));
        findViewById(R.id.ll_topic_report).setOnClickListener(v -> show(this, DoTopicReportActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从各消息页返回后刷新未读数
        setCount(systemCountTv, PushDBHelper.getInstance().selectNoReadSystemPushData().size());
        setCount(activityCountTv, PushDBHelper.getInstance().selectNoReadActivityPushData().size());
        // Only a success with non-null data updates the reply badge; in every other case it keeps
        // its last state.
        HttpPersonUtil.infoCenter().subscribe(new BaseObserver<BaseResult<MessageCenterBean>>() {
            @Override
            protected void onSuccess(BaseResult<MessageCenterBean> result) {
                if (result.getData() != null) {
                    setCount(replyCountTv, parseCount(result.getData().getReply()));
                }
            }
        });
    }

    /**
     * A missing reply or a blank count gives 0. The text is trimmed before parsing, so " 5 " gives
     * 5 and "abc" gives 0.
     */
    private int parseCount(MessageCenterReply reply) {
        if (reply == null || TextUtils.isEmpty(reply.getCount())) {
            return 0;
        }
        try {
            return Integer.parseInt(reply.getCount().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Zero or a negative count hides the badge. Counts above 99 are capped in the text, so 150
     * shows "99+" and 7 shows "7".
     */
    private void setCount(TextView countTv, int count) {
        if (count > 0) {
            countTv.setText(count > 99 ? "99+" : String.valueOf(count));
            countTv.setVisibility(View.VISIBLE);
        } else {
            countTv.setVisibility(View.GONE);
        }
    }
}

package com.privetix.kaoyan.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.SizeUtils;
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

    private TextView replyCountTv;
    private TextView systemCountTv;
    private TextView activityCountTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * 标题栏之下的内容在代码中创建
     */
    @Override
    protected void setContentView() {
        LinearLayoutCompat root = (LinearLayoutCompat) getLayoutInflater().inflate(R.layout.layout_base, null);
        root.removeAllViews();
        LayoutInflater.from(this).inflate(getToolBarLayoutId(), root);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        replyCountTv = addRow(list, "评论回复", v -> CommentMessageActivity.start(this));
        systemCountTv = addRow(list, "系统通知", v -> SystemMessageActivity.start(this));
        activityCountTv = addRow(list, "精选活动", v -> show(this, ActivityMessageActivity.class));
        addRow(list, "刷题报告", v -> show(this, DoTopicReportActivity.class));
        root.addView(list, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentView = root;
        setContentView(root);
    }

    /**
     * 添加一行入口，返回该行右侧显示未读数的控件
     */
    private TextView addRow(LinearLayout list, String title, View.OnClickListener clickListener) {
        int padding = SizeUtils.dp2px(16);
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(clickListener);

        TextView titleTv = new TextView(this);
        titleTv.setText(title);
        titleTv.setTextSize(15);
        titleTv.setTextColor(Color.parseColor("#333333"));
        row.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView countTv = new TextView(this);
        countTv.setTextSize(11);
        countTv.setTextColor(Color.WHITE);
        countTv.setGravity(Gravity.CENTER);
        countTv.setMinWidth(SizeUtils.dp2px(18));
        countTv.setPadding(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#F56363"));
        badge.setCornerRadius(SizeUtils.dp2px(9));
        countTv.setBackground(badge);
        countTv.setVisibility(View.GONE);
        row.addView(countTv);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = SizeUtils.dp2px(1);
        list.addView(row, params);
        return countTv;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("消息中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从各消息页返回后刷新未读数
        setCount(systemCountTv, PushDBHelper.getInstance().selectNoReadSystemPushData().size());
        setCount(activityCountTv, PushDBHelper.getInstance().selectNoReadActivityPushData().size());
        HttpPersonUtil.infoCenter().subscribe(new BaseObserver<BaseResult<MessageCenterBean>>() {
            @Override
            protected void onSuccess(BaseResult<MessageCenterBean> result) {
                if (result.getData() != null) {
                    setCount(replyCountTv, parseCount(result.getData().getReply()));
                }
            }
        });
    }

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

    private void setCount(TextView countTv, int count) {
        if (count > 0) {
            countTv.setText(count > 99 ? "99+" : String.valueOf(count));
            countTv.setVisibility(View.VISIBLE);
        } else {
            countTv.setVisibility(View.GONE);
        }
    }
}

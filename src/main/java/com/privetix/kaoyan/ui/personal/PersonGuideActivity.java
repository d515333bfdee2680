/*
 * Shows a fixed list of tips one at a time. index tracks the tip on screen, and each tap anywhere
 * on the content view either moves to the next tip or, on the last tip, closes the activity.
 */
package com.privetix.kaoyan.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 个人中心新手引导：登录后第一次进入个人中心时显示，逐条介绍个人中心的功能，点击进入下一条，最后一条点击后关闭
 */
public class PersonGuideActivity extends BaseActivity {

    private final List<String> tips = Arrays.asList(
            "做题记录、错题本和收藏都在个人中心顶部，随时回顾做过的题",
            "消息中心里可以查看评论回复、系统通知和精选活动",
            "点击头像进入个人设置，可修改头像、昵称、手机号和密码");
    private int index = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonGuideActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_person_guide;
    }

    @Override
    protected int getToolBarLayoutId() {
        return 0;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        TextView tipTv = findViewById(R.id.tv_guide_tip);
        TextView nextTv = findViewById(R.id.tv_guide_next);
        tipTv.setText(tips.get(index));
        // The button reads "我知道了" from the start only when there is a single tip.
        nextTv.setText(tips.size() > 1 ? "下一步" : "我知道了");
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three tips, the first tap moves index from 0 to 1, the second moves it to 2
                // and relabels the button, and the third tap finishes.
                if (index >= tips.size() - 1) {
                    finish();
                    return;
                }
                index++;
                tipTv.setText(tips.get(index));
                if (index == tips.size() - 1) {
                    nextTv.setText("我知道了");
                }
            }
        });
    }
}

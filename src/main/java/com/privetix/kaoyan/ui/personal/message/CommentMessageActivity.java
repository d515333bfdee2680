/*
 * Hosts two comment-message tabs, replies to the user and the user's own comments, in the base tab
 * activity's view pager. initWidget builds one CommentMessageFragment per tab and hands them to
 * initViewPager in the same order as titles. Resume and pause pass a fixed message to emptyMethod.
 */
package com.privetix.kaoyan.ui.personal.message;

import android.content.Context;
import android.content.Intent;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseLazyListFragment;
import com.privetix.kaoyan.base.BaseTabActivity;
import com.privetix.kaoyan.ui.personal.fragment.CommentMessageFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 评论
 */
public class CommentMessageActivity extends BaseTabActivity {
    /**
     * Order must match the fragments added in initWidget.
     */
    private List<String> titles = Arrays.asList("回复我的", "我的评论");
    private List<BaseLazyListFragment> fragments;

    public static void start(Context context) {
        Intent intent = new Intent(context, CommentMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_answering;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tv_title.setText("评论");
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyMethod("进入了消息-评论界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        emptyMethod("离开了消息-评论界面");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Created only if null, so the list exists before the two adds.
        if (fragments == null) fragments = new ArrayList<>();
        fragments.add(CommentMessageFragment.newInstance(CommentMessageFragment.MESSAGE_REPLY));
        fragments.add(CommentMessageFragment.newInstance(CommentMessageFragment.MESSAGE_POST));
        // The raw List cast lets the BaseLazyListFragment list be passed to initViewPager.
        initViewPager((List) fragments, titles);
    }
}

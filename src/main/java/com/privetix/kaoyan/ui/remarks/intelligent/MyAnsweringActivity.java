/*
 * Shows the user's Q&A in three tabs, each one a MyAnsweringFragment created with type 1, 2 or 3.
 * onCreate binds the tab layout and pager fields. initData then builds the titles, then the
 * fragments, then the pager. That order is required because initViewPager reads both lists.
 */
package com.privetix.kaoyan.ui.remarks.intelligent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.privetix.common.common.app.Fragment;
import com.privetix.common.common.widget.adapter.ViewPagerAdapter;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.remarks.fragment.MyAnsweringFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的答疑
 */
public class MyAnsweringActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<String> tabTitles;

    private ArrayList<Fragment> fragments;
    private ViewPagerAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyAnsweringActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tabLayout and viewPager from the content view; they must be bound before
        // initViewPager touches them.
        ButterKnife.bind(this);

    }
    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("我的答疑");
    }
    @Override
    protected void initData() {
        super.initData();
        initTabTitles();
        getFragmentList();
        initViewPager();
    }


    private void initViewPager() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager(),fragments,tabTitles);
        // The limit equals the tab count, which is 3 here. Every page therefore stays alive, and
        // switching tabs never destroys and recreates a fragment.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, so tabTitles and fragments must have the same length
        // and order.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initTabTitles() {
        tabTitles = new ArrayList<>();
        tabTitles.add("我的问答");
        tabTitles.add("我的追问");
        tabTitles.add("回复我的");

    }
    /**
     * Fragment i pairs with title i: type 1 is 我的问答, 2 is 我的追问 and 3 is 回复我的.
     */
    public void getFragmentList() {
        fragments = new ArrayList<>();

        fragments.add(MyAnsweringFragment.newInstance(1));
        fragments.add(MyAnsweringFragment.newInstance(2));
        fragments.add(MyAnsweringFragment.newInstance(3));
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_myanswering_layout;
    }

}

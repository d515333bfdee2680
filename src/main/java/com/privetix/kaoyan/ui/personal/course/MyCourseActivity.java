/*
 * Shows the user's courses as two swipeable pages with a tab strip above them. initWidget builds
 * the tab titles and the fragment list first, then hands both to a pager adapter and links the tab
 * strip to the pager. Both lists must therefore be built before initViewPager runs.
 */
package com.privetix.kaoyan.ui.personal.course;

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
import com.privetix.kaoyan.ui.personal.course.fragment.PersonCourseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity {

    /**
     * Launches the screen with no extras, since nothing is read from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCourseActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private List<String> tabTitles;
    private List<Fragment> fragments;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mycourse_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("我的课程");
        initTabs();
        initFragment();
        initViewPager();
    }

    /**
     * The offscreen page limit equals the fragment count (2), so both pages stay created while the
     * user switches between them. setupWithViewPager then builds the tabs from the adapter.
     */
    private void initViewPager() {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initTabs() {
        tabTitles = new ArrayList<>();
        tabTitles.add("课程");
        tabTitles.add("活动课");
    }

    /**
     * Fragments are paired with tabTitles by index: the first title goes with the fragment made
     * from 0 and the second with the one made from 1.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(PersonCourseFragment.newInstance(0));
        fragments.add(PersonCourseFragment.newInstance(1));
    }
}

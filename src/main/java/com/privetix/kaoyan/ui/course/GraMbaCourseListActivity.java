/*
 * Builds a tabbed course list for one of two course kinds that the caller picks through
 * courseType. initBefore reads the kind, then initWidget sets the heading and builds the tabs.
 * Titles come from a string array for that kind, one GraMbaCourseFragment is made per title, and
 * the pager and TabLayout are linked to show them. titles must be filled before the fragment list
 * is built, because the number of fragments follows it.
 */
package com.privetix.kaoyan.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.privetix.common.common.app.Fragment;
import com.privetix.common.common.widget.adapter.ViewPagerAdapter;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.course.fragment.courselist.GraMbaCourseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程列表，包含考研公共课与MBA
 **/
public class GraMbaCourseListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.topll)
    LinearLayout topll;


    /**
     * Any value other than 1 selects the MBA titles, heading and page limit, but only exactly 2
     * triggers the tab type remapping.
     */
    private int courseType = 1;//1: 公共课，2为MBA
    private ViewPagerAdapter mAdapter;
    private List<Fragment> fragmentList;
    private List<String> titles;

    public static void start(Context context, int courseType) {
        Intent intent = new Intent(context, GraMbaCourseListActivity.class);
        intent.putExtra("courseType", courseType);
        context.startActivity(intent);
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        // Defaults to 1 when the extra is absent.
        courseType = getIntent().getIntExtra("courseType", 1);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gra_mba_course_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initTitle();
        initViewPager();
    }

    private void initViewPager() {
        initTabTitles();//tab标题
        initFragmentList();//fragment

        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        // Keeps up to 4 (courseType 1) or 5 (otherwise) pages alive on each side of the current
        // page, so switching tabs doesn't rebuild their fragments.
        viewPager.setOffscreenPageLimit(courseType == 1 ? 4 : 5);
        viewPager.setAdapter(mAdapter);

        // TabLayout takes its tabs from the pager's adapter, so this call comes after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        // A null titles list produces no fragments.
        for (int i = 0; titles != null && i < titles.size(); i++) {
            int type = i;
            // MBA tabs map to different type values than their positions
            if (courseType == 2) {
                // For MBA, positions 2, 3 and 4 become types 4, 2 and 3, while positions 0 and 1
                // keep their index; for example, position 3 loads type 2.
                if (i == 2) {
                    type = 4;
                } else if (i == 3) {
                    type = 2;
                } else if (i == 4) {
                    type = 3;
                }
            }
            // The third argument is false only for the first tab (i == 0).
            GraMbaCourseFragment fragment = GraMbaCourseFragment.getInstance(courseType, type, i != 0);
            fragmentList.add(fragment);
        }
    }

    private void initTabTitles() {
        if (courseType == 1) {
            String[] tabs = getResources().getStringArray(R.array.gra_course_tabs);
            titles = new ArrayList<>(Arrays.asList(tabs));
        } else {
            String[] tabs = getResources().getStringArray(R.array.mba_course_tabs);
            titles = new ArrayList<>(Arrays.asList(tabs));
        }
    }

    private void initTitle() {
        tv_title.setText(courseType == 1 ? "考研公共课" : "MBA、MPA");
    }

    @Override
    protected void initData() {
        super.initData();
    }

}

/*
 * Shows six encyclopedia pages behind a tab strip and opens on the one matching the type passed in
 * the launch intent. initBefore reads that type. initWidget then builds the titles and fragments,
 * attaches them to the pager and tab strip, and finally jumps to the page that the type maps to.
 * Each fragment is told whether it is the requested one.
 */
package com.privetix.kaoyan.ui.remarks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.privetix.kaoyan.ui.remarks.fragment.EncyClopediaFragment;
import com.privetix.kaoyan.ui.remarks.type.EncyClopedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EncyClopediaActivity extends BaseActivity {

    /**
     * The type travels as a Serializable extra under the key type, the same key that initBefore
     * reads.
     */
    public static void start(Context context, EncyClopedia clopedia) {
        Intent intent = new Intent(context, EncyClopediaActivity.class);
        intent.putExtra("type", clopedia);
        context.startActivity(intent);
    }

    /**
     * This default is overwritten in initBefore by whatever the intent carries.
     */
    private EncyClopedia clopedia = EncyClopedia.collage;

    @Override
    protected void initBefore() {
        super.initBefore();
        clopedia = (EncyClopedia) getIntent().getSerializableExtra("type");
    }

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.topll)
    LinearLayout topll;

    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<String> topTabs;
    private List<Fragment> fragmentLsit;


    /**
     * The lists built by initViewPager must exist before the adapter is created two lines later.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("考研百科");
        initViewPager();
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentLsit, topTabs);
        // The page limit equals the title count, which is six when the array matches the
        // fragments, so every page stays created after its first use.
        viewPager.setOffscreenPageLimit(topTabs.size());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The first color is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(Color.parseColor("#444444"), Color.parseColor("#FE812D"));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // When a tab is tapped, switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // The jump is made last, after the adapter is set. It relies on getNumByType returning the
        // index at which initFragments placed that type's fragment.
        viewPager.setCurrentItem(EncyClopedia.getNumByType(clopedia), false);
    }

    private void initViewPager() {
        initTabTitles();
        initFragments();
    }

    private void initFragments() {
        fragmentLsit = new ArrayList<>();
        // Only the fragment whose type equals the requested one gets true. For example, when
        // collage is requested, the first fragment gets true and the other five get false.
        fragmentLsit.add(EncyClopediaFragment.getInstance(EncyClopedia.collage, clopedia == EncyClopedia.collage));
        fragmentLsit.add(EncyClopediaFragment.getInstance(EncyClopedia.profession, clopedia == EncyClopedia.profession));
        fragmentLsit.add(EncyClopediaFragment.getInstance(EncyClopedia.reportingratio, clopedia == EncyClopedia.reportingratio));
        fragmentLsit.add(EncyClopediaFragment.getInstance(EncyClopedia.score, clopedia == EncyClopedia.score));
        fragmentLsit.add(EncyClopediaFragment.getInstance(EncyClopedia.registration, clopedia == EncyClopedia.registration));
        fragmentLsit.add(EncyClopediaFragment.getInstance(EncyClopedia.encyClopedia, clopedia == EncyClopedia.encyClopedia));
    }

    private void initTabTitles() {
        // Titles are paired with fragments by index, so the array's order must follow the order
        // used in initFragments.
        topTabs = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.encyclopedia_tabs)));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gra_mba_course_list;
    }


}

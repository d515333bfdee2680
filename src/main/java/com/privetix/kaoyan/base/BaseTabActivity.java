/*
 * Activity base that puts a list of fragments into a ViewPager, links the TabLayout to it and
 * forwards page selections to onSelected. initViewPager uses the bound viewPager and tabLayout, so
 * it must run after the ButterKnife binding.
 */
package com.privetix.kaoyan.base;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.privetix.common.common.app.Fragment;
import com.privetix.common.common.widget.adapter.ViewPagerAdapter;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.kaoyan.R;

import java.util.List;

public abstract class BaseTabActivity<P extends BaseContract.Presenter> extends BaseActivity<P> {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    protected ViewPagerAdapter adapter;

    protected void initViewPager(List<Fragment> fragments, List<String> titles) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every page stays alive; with 3 fragments, all 3 are
        // kept.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Builds the tabs from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void setTabLayoutMode(int mode) {
        tabLayout.setTabMode(mode);
    }

    /**
     * Hook called with the index of each newly selected page; empty by default.
     */
    protected void onSelected(int position) {

    }
}

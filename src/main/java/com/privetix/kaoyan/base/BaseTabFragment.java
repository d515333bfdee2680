/*
 * Fragment counterpart of the tab activity: the pager's pages are managed by this fragment's child
 * FragmentManager, so they live inside this fragment rather than in the activity. Its layout is
 * base_tab_layout, which must hold the viewPager and tabLayout ids that the bindings require.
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

/**
 * 所有tab fragment拥有viewPager基类
 */
public abstract class BaseTabFragment<P extends BaseContract.Presenter> extends BaseFragment<P> {

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    protected ViewPagerAdapter adapter;

    protected void initViewPager(List<Fragment> fragments, List<String> titles) {
        adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Keeps all pages alive, one offscreen slot per fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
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

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_tab_layout;
    }

    /**
     * Hook called with the index of each newly selected page; empty by default.
     */
    protected void onSelected(int position) {

    }
}

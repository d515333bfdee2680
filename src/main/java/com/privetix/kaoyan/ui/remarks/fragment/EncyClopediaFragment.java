/*
 * Builds a scrolling tab strip over a ViewPager, with one EncyClopediaChildFragment per title from
 * the encyclopedia_tabs string array, and opens on the tab whose title equals type. initWidget
 * runs initTab before initTabAndViewPage because the adapter and the starting-tab lookup both read
 * the tabTitles and fragmentList that initTab fills. type comes from the bundle written by
 * getInstance, or stays 院校库 when no bundle is given.
 */
package com.privetix.kaoyan.ui.remarks.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.privetix.common.common.app.Fragment;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener;
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.ui.remarks.type.EncyClopedia;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *　百科tab
*/
public class EncyClopediaFragment extends BaseFragment {

    /**
     * This is compared against the tab titles by exact string, so it must match an entry of the
     * tabs array to select a tab.
     */
    private String type = "院校库";

    @BindView(R.id.tab_layout)
    ScrollIndicatorView tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<String> tabTitles;
    private List<Fragment> fragmentList;
    private TabIndicatorViewPagerAdapter tabAdapter;
    private IndicatorViewPager indicatorViewPager;

    public static EncyClopediaFragment getInstance() {
        return new EncyClopediaFragment();
    }

    /**
     * A page of EncyClopediaActivity: it opens on its type's tab (考研百科, which has no tab of its own, on the
     * first). selected marks the page the screen shows first; every page is built the same.
     */
    public static EncyClopediaFragment getInstance(EncyClopedia type, boolean selected) {
        EncyClopediaFragment fragment = new EncyClopediaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", EncyClopedia.getStrByType(type));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        if (bundle != null) {
            // Passing the current value as the default keeps 院校库 when the bundle lacks the key.
            type = bundle.getString("type", type);
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initTab();
        initTabAndViewPage();
    }

    private void initTabAndViewPage() {
        indicatorViewPager = new IndicatorViewPager(tabLayout, viewPager);
        // Each setter takes two resources, one per tab state; both text sizes are font_14, so only
        // background and color change on selection.
        indicatorViewPager.setIndicatorOnTransitionListener(new BaseOnTransitionTextListener()
                .setBackGroundResourceId(R.drawable.shape_big_corner_orange_bg, R.drawable.shape_big_corner_bg_orange_less_shalldow) // 设置背景
                .setColorId(requireContext(), R.color.white, R.color.font_black_in_practice)//设置颜色
                .setSizeId(requireContext(), R.dimen.font_14, R.dimen.font_14));//设置文字大小
        //设置 TabIndicatorViewPagerAdapter文字指示器
        tabAdapter = new TabIndicatorViewPagerAdapter(requireContext(), R.layout.ency_cloped_tab_text,
                getChildFragmentManager(), fragmentList, tabTitles, 18);
        indicatorViewPager.setAdapter(tabAdapter);
        // 缓存全部fragment
        indicatorViewPager.setPageOffscreenLimit(fragmentList.size());
        // A page made with its type opens on that type's tab; getInstance() (院校库, the 备考 tab) on the first.
        if (tabTitles.contains(type)) {
            // indexOf gives the matching position in fragmentList because both lists are filled in
            // the same order, and false switches pages without the scroll animation. An unmatched
            // type leaves the pager on its first tab.
            indicatorViewPager.setCurrentItem(tabTitles.indexOf(type), false);
        }
    }

    private void initTab() {
        String[] tabs = getResources().getStringArray(R.array.encyclopedia_tabs);
        // The array is copied into an ArrayList so the titles form a resizable list.
        tabTitles = new ArrayList<>(Arrays.asList(tabs));
        fragmentList = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            // Child i is paired with title i, and the adapter and the starting-tab lookup rely on
            // this order.
            fragmentList.add(new EncyClopediaChildFragment(tabTitles.get(i)));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_encyclopedia;
    }
}

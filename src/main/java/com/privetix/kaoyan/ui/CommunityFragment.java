/*
 * Hosts the community screen: a forum page and a Q&A page in a ViewPager, with a fixed tab
 * indicator bound to the pager. initWidget pads the container below the status bar, builds the
 * pages and tabs, then subscribes to the RxBus tag "REFRESH_VIEW_PAGER_AI" so that an Integer
 * posted there selects a tab. setTabLayoutSelectIndex reads fragments, which initViewPager fills
 * during initWidget.
 */
package com.privetix.kaoyan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.privetix.common.common.app.Fragment;
import com.privetix.common.utils.MyStatusBarUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener;
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.ui.community.StudAnsQuestionFragment;
import com.privetix.kaoyan.ui.community.forum.ForumFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.communiteTablayout)
    FixedIndicatorView tabRv;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    private IndicatorViewPager indicatorViewPager;

    private boolean isVisible = true;

    public CommunityFragment() {

    }

    public static CommunityFragment newInstance() {
        Bundle args = new Bundle();
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_anwser_question;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        MyStatusBarUtil.setPaddingSmart(getActivity(), container);
        initViewPager();
        // The subscription is keyed on this fragment and passes each posted index straight to
        // setTabLayoutSelectIndex, which drops any index that has no page.
        RxBus.getDefault().subscribe(this, "REFRESH_VIEW_PAGER_AI", new RxBus.Callback<Integer>() {
            @Override
            public void onEvent(Integer i) {
                setTabLayoutSelectIndex(i);
            }
        });
    }

    private void initViewPager() {
        // Pages and titles are paired by position (0 forum, 1 Q&A), so both lists must be added in
        // the same order; the indexes sent over RxBus follow this order too.
        fragments = new ArrayList<>();
        fragments.add(new ForumFragment());
        fragments.add(new StudAnsQuestionFragment());
        titles = new ArrayList<>();
        titles.add("考研吐槽");
        titles.add("智能问答");
        initTabRv(titles);
    }

    private void initTabRv(List<String> titles) {
        // The indicator is bound to the pager here, before the scroll bar, the transition listener
        // and the adapter are set on it.
        indicatorViewPager = new IndicatorViewPager(tabRv, viewPager);
        /**TabBar的选中滑块设置*/
        tabRv.setScrollBar(new LayoutBar(getActivity(), R.layout.tab_indicator_course, ScrollBar.Gravity.CENTENT_BACKGROUND));
        /**切换和选中时文字的颜色、粗细和大小*/
        indicatorViewPager.setIndicatorOnTransitionListener(new BaseOnTransitionTextListener().setColorId(getActivity(),
                R.color.colorAccent, R.color.font_dark_dark_shallow).setBold(true, true).setSizeId(getActivity(), R.dimen.font_18, R.dimen.font_16));
        /**适配器和数据*/
        TabIndicatorViewPagerAdapter myPagerAdapter = new TabIndicatorViewPagerAdapter(getContext(), R.layout.tab_text, getChildFragmentManager(), fragments, titles, 0);
        indicatorViewPager.setAdapter(myPagerAdapter);
        // Passes the page count, 2, as the preload limit, so every page lies within that limit.
        indicatorViewPager.setPageOffscreenLimit(fragments.size());//设置预加载
    }

    /**
     * 设置选中的tab下标
     *
     * @param index tab下标
     */
    public void setTabLayoutSelectIndex(int index) {
        // Indexes outside 0 to page count minus one are ignored, e.g. -1 or 2 when there are two
        // pages.
        if (index > -1 && index < fragments.size()) {
            viewPager.setCurrentItem(index);
        }
    }
}

/*
 * Builds the forum screen: a scrollable tab strip tied to a ViewPager of seven child list
 * fragments, a "my posts" entry whose count arrives over RxBus, and a release button. initWidget
 * first builds the tabs and pager, then subscribes to count events, and the subscription writes
 * the count into a label. The click handler later reads that label back when opening the user's
 * posts. Both buttons check Account.isLogin() and open the login screen when no one is signed in.
 */
package com.privetix.kaoyan.ui.community.forum;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.privetix.common.common.app.Fragment;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener;
import com.privetix.kaoyan.adapter.tab.TabIndicatorViewPagerAdapter;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.login.LoginAndRegisterActivity;
import com.privetix.kaoyan.ui.community.forum.fragment.ForumCommonItemFragment;
import com.privetix.kaoyan.ui.personal.post.MyPostActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc :吐槽界面
 */
public class ForumFragment extends BaseFragment {

    /**
     * These fields are assigned by ForumFragment_ViewBinding, so they must stay non-private for
     * the generated binder to reach them.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    ScrollIndicatorView tabLayout;

    /**
     * Links tabLayout and viewPager so tab selection and page swipes follow each other; it is
     * created in initTabAndViewPage.
     */
    private IndicatorViewPager indicatorViewPager;
    private TabIndicatorViewPagerAdapter tabAdapter;
    @BindView(R.id.ly_my_post)
    ConstraintLayout lyMyPost;
    @BindView(R.id.tv_my_post_count)
    TextView tvMyPostCount;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initTabAndViewPage();
        // The subscription is keyed to this fragment as subscriber, and each event carries the
        // current post count as an Integer.
        RxBus.getDefault().subscribe(this, "REFRESH_MY_POST_COUNT", new RxBus.Callback<Integer>() {
            @Override
            public void onEvent(Integer aBoolean) {
                // The label text set here is the only place the count is kept, and onViewClicked
                // parses it back into an int for MyPostActivity.
                tvMyPostCount.setText(String.valueOf(aBoolean));
                if (aBoolean > 0) {
                    tvMyPostCount.setVisibility(View.GONE);
                } else {
                    tvMyPostCount.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        emptyMethod("进入了吐槽界面F");
    }

    @Override
    public void onPause() {
        super.onPause();
        emptyMethod("离开了吐槽界面F");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTabAndViewPage() {
        indicatorViewPager = new IndicatorViewPager(tabLayout, viewPager);
        // The tab_indicator layout is drawn as a background behind the selected tab rather than as
        // an underline.
        tabLayout.setScrollBar(new LayoutBar(requireContext(), R.layout.tab_indicator,
                ScrollBar.Gravity.CENTENT_BACKGROUND));
        // Both states are bold and use font_16 for size, so switching tabs changes only the text
        // colour between the two colour resources.
        indicatorViewPager.setIndicatorOnTransitionListener(new BaseOnTransitionTextListener().setBold(true, true)
                .setColorId(requireContext(), R.color.font_dark_dark, R.color.font_dark_light)
                .setSizeId(requireContext(), R.dimen.font_16, R.dimen.font_16));

        // Fragments and titles are paired by index, and both lists hold seven entries, so tab i
        // shows fragment i.
        tabAdapter = new TabIndicatorViewPagerAdapter(requireContext(), R.layout.tab_text,
                getChildFragmentManager(), getFragment(), tabTitles(), 14);

        indicatorViewPager.setAdapter(tabAdapter);

        // getFragment() builds a fresh list, and only its size (7) is used here; a limit of 7
        // keeps every page alive once created instead of recreating it on swipe.
        indicatorViewPager.setPageOffscreenLimit(getFragment().size());

    }

    /**
     * The first three pages pass the strings "1" to "3" with mode 0, and the last four pass null
     * with modes 1 to 4; the order must match tabTitles().
     */
    private List<Fragment> getFragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(ForumCommonItemFragment.newInstance("1", 0));
        list.add(ForumCommonItemFragment.newInstance("2", 0));
        list.add(ForumCommonItemFragment.newInstance("3", 0));
        list.add(ForumCommonItemFragment.newInstance(null, 1));
        list.add(ForumCommonItemFragment.newInstance(null, 2));
        list.add(ForumCommonItemFragment.newInstance(null, 3));
        list.add(ForumCommonItemFragment.newInstance(null, 4));
        return list;
    }

    /**
     * Same order as getFragment(): index 0 is the hot list, and index 6 is the mood posts.
     */
    private List<String> tabTitles() {
        List<String> indexName = new ArrayList<>();
        indexName.add("热门");
        indexName.add("全部");
        indexName.add("关注");
        indexName.add("学习打卡");
        indexName.add("经验分享");
        indexName.add("难题交流");
        indexName.add("心情动态");
        return indexName;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_community_forum;
    }

    /**
     * Both targets require a signed-in account; otherwise the login and register screen opens
     * instead.
     */
    @OnClick({R.id.fab_release, R.id.ly_my_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_release:
                //跳转到发布吐槽界面
                if (Account.isLogin()) {
                    PostMenuActivity.Companion.show(getContext());
                } else {
                    LoginAndRegisterActivity.show(requireContext());
                }
                break;
            case R.id.ly_my_post:
                //跳转到我的吐槽
                if (Account.isLogin()) {
                    // The count comes from the label text written by the RxBus callback, so the
                    // label must hold plain digits when this runs.
                    MyPostActivity.show(requireContext(), Integer.parseInt(tvMyPostCount.getText().toString()));
                } else {
                    LoginAndRegisterActivity.show(requireContext());
                }
                break;
        }

    }
}

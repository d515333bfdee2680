/*
 * Hosts three list pages under a fixed tab strip: the user's own posts, the user's comments, and
 * replies to the user. The launcher passes a reply count through the intent, and initBefore reads
 * it. initWidget then builds the three fragments and wires the tab strip to the pager. The pager's
 * adapter takes the fragments together with a parallel list of tab labels that carry red-tip
 * counts.
 */
package com.privetix.kaoyan.ui.personal.post;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.privetix.common.common.app.Fragment;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.tab.BaseOnTransitionTextListener;
import com.privetix.kaoyan.base.BaseActivity;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyPostActivity extends BaseActivity<BaseContract.Presenter> {

    @BindView(R.id.indicator_view)
    FixedIndicatorView  indicatorView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments;

    private IndicatorViewPager indicatorViewPager;
    private TabRedTipViewPagerAdapter tabAdapter;


    /**
     * Labels in page order. Only the first two are used as tab labels; the third tab gets its own
     * label in getTabTitle.
     */
    private List<String> titles = Arrays.asList("我的帖子", "我的评论", "回复我的");

    /**
     * Red-tip count for the third tab. It stays 0 when the intent has no replyNum extra, because
     * the current value is passed as the default.
     */
    private int replyNum = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_post;
    }

    public static void show(Context context, int replyNum) {
        Intent intent = new Intent(context, MyPostActivity.class);
        intent.putExtra("replyNum",replyNum);
        context.startActivity(intent);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tv_title.setText("我的帖子");
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        replyNum = getIntent().getIntExtra("replyNum",replyNum);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        if(fragments==null){
            fragments = new ArrayList<>();
        }
        // The order must match getTabTitle: page 0 is the user's posts, page 1 the user's
        // comments, page 2 replies to the user.
        fragments.add(MyPostFragment.newInstance());
        fragments.add(PostMyCommentFragment.Companion.getInstance(PostMyCommentFragment.POST_MY_COMMENT));
        fragments.add(PostMyCommentFragment.Companion.getInstance(PostMyCommentFragment.POST_REPLY_MY));

        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorView.setScrollBar(new LayoutBar(this, R.layout.tab_indicator, ScrollBar.Gravity.CENTENT_BACKGROUND));
        indicatorViewPager.setIndicatorOnTransitionListener(new BaseOnTransitionTextListener().setColorId(this, R.color.colorAccent, R.color.font_dark_dark_shallow).setSizeId(this, R.dimen.font_16, R.dimen.font_16));
        tabAdapter = new TabRedTipViewPagerAdapter(this,
                getSupportFragmentManager(), fragments,getTabTitle(),0);
        indicatorViewPager.setAdapter(tabAdapter);
        // Uses the fragment count as the off-screen limit, so with three pages every page stays
        // retained while switching tabs.
        indicatorViewPager.setPageOffscreenLimit(fragments.size());
    }

    private List<RedTipTabBean> getTabTitle(){
        List<RedTipTabBean> list = new ArrayList<>();
        list.add(new RedTipTabBean(titles.get(0),0));
        list.add(new RedTipTabBean(titles.get(1),0));
        // Only this tab shows a count. For example, replyNum 5 puts 5 on the third tab while the
        // first two carry 0.
        list.add(new RedTipTabBean("消息回复",replyNum));
        return list;
    }

}

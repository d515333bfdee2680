/*
 * Feeds an IndicatorViewPager with text tabs and their fragment pages. getViewForTab inflates or
 * reuses the tab layout and writes the title, and getFragmentForPage returns the fragment at the
 * same index. The tab count comes from titles alone, so fragments must hold at least as many
 * entries, or getFragmentForPage throws for the missing index.
 */
package com.privetix.kaoyan.adapter.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SizeUtils;
import com.privetix.kaoyan.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * 文字tab + Fragment页面的适配器。tab布局的根view是TextView，文字取titles；
 * tab数量取titles的大小，fragments与titles按下标一一对应
 */
public class TabIndicatorViewPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context context;
    private final int tabLayoutId;
    private final List<? extends Fragment> fragments;
    private final List<String> titles;
    //tab左右内边距，单位dp，0时使用布局中的内边距
    private final float textPadding;

    public TabIndicatorViewPagerAdapter(Context context, int tabLayoutId, FragmentManager fragmentManager,
                                        List<? extends Fragment> fragments, List<String> titles, float textPadding) {
        super(fragmentManager);
        this.context = context;
        this.tabLayoutId = tabLayoutId;
        this.fragments = fragments;
        this.titles = titles;
        this.textPadding = textPadding;
    }

    /**
     * 使用默认的tab布局 tab_text
     */
    public TabIndicatorViewPagerAdapter(Context context, FragmentManager fragmentManager,
                                        List<? extends Fragment> fragments, List<String> titles, float textPadding) {
        // Delegates with R.layout.tab_text as the tab layout and passes every other argument
        // through unchanged.
        this(context, R.layout.tab_text, fragmentManager, fragments, titles, textPadding);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(tabLayoutId, container, false);
        }
        // Padding is reapplied on every bind, including reused views, and top and bottom become 0.
        // The dp value goes through SizeUtils.dp2px, so 12 dp on a 2x screen gives 24px on each
        // side.
        if (textPadding != 0) {
            convertView.setPadding(SizeUtils.dp2px(textPadding), 0, SizeUtils.dp2px(textPadding), 0);
        }
        ((TextView) convertView).setText(titles.get(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}

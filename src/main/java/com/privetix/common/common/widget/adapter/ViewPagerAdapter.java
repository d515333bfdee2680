/*
 * Feeds a fixed list of the app's own Fragment pages to a FragmentPagerAdapter, one page per
 * entry, and gives each position a tab title when a title list is supplied. Both lists are kept as
 * passed, by reference.
 */
package com.privetix.common.common.widget.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privetix.common.common.app.Fragment;

import java.util.List;

/**
 * Pager over a fixed list of pages, with optional tab titles in the same order. Pages get
 * setUserVisibleHint calls, which the lazy-loading pages rely on.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    /**
     * The suppression covers the deprecated one-argument FragmentPagerAdapter constructor called
     * below.
     */
    @SuppressWarnings("deprecation")
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null page list counts as zero pages, so the pager never asks getItem, which does no
        // null check, for a page.
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // There may be fewer titles than pages: with 3 pages and 2 titles, position 2 gets a null
        // title.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return null;
    }
}

// Stand-in for the shizhefei ViewPagerIndicator library (not served by Maven Central): only the members this app calls.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * A row of tabs, one per page, kept in step with a ViewPager by IndicatorViewPager.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setScrollBar(ScrollBar scrollBar);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setCurrentItem(int item, boolean anim);

    /**
     * The pager is between page position and position + 1 (positionOffset from 0 to 1).
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Supplies the tab views.
     */
    interface IndicatorAdapter {
        int getCount();

        View getView(int position, View convertView, ViewGroup parent);
    }

    /**
     * A tab was clicked.
     */
    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /**
     * Tells how selected a tab is: 1 for the selected tab, 0 for the others, values between
     * while the pager scrolls from one page to the next.
     */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}

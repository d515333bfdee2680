// Stand-in for the shizhefei ViewPagerIndicator library (not served by Maven Central): what its indicator views share.
package com.shizhefei.view.indicator;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/**
 * An indicator view whose tab row is kept by IndicatorTabs: the calls go on to it.
 */
interface TabsIndicator extends Indicator {

    IndicatorTabs tabs();

    @Override
    default void setAdapter(IndicatorAdapter adapter) {
        tabs().setAdapter(adapter);
    }

    @Override
    default void setScrollBar(ScrollBar scrollBar) {
        tabs().setScrollBar(scrollBar);
    }

    @Override
    default void setOnItemSelectListener(OnItemSelectedListener listener) {
        tabs().setOnItemSelectListener(listener);
    }

    @Override
    default void setOnTransitionListener(OnTransitionListener listener) {
        tabs().setOnTransitionListener(listener);
    }

    @Override
    default void setCurrentItem(int item, boolean anim) {
        tabs().setCurrentItem(item);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs().onPageScrolled(position, positionOffset);
    }
}

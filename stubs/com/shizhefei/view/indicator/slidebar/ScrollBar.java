// Stand-in for the shizhefei ViewPagerIndicator library (not served by Maven Central): only the members this app calls.
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

/**
 * The mark an indicator draws at the selected tab.
 */
public interface ScrollBar {

    /**
     * The view drawn as the mark.
     */
    View getSlideView();

    /**
     * Width of the mark for a tab of the given width.
     */
    int getWidth(int tabWidth);

    /**
     * Height of the mark for a tab of the given height.
     */
    int getHeight(int tabHeight);

    enum Gravity {
        /** Centred on the tab, drawn behind the tab's content. */
        CENTENT_BACKGROUND
    }
}

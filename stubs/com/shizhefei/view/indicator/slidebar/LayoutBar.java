// Stand-in for the shizhefei ViewPagerIndicator library (not served by Maven Central): only the members this app calls.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A scroll bar made from a layout. A fixed layout_width / layout_height in the layout sizes the
 * mark; match_parent or wrap_content take the tab's size.
 */
public class LayoutBar implements ScrollBar {

    private final View slideView;
    private final int width;
    private final int height;

    /**
     * @param gravity where the mark sits; CENTENT_BACKGROUND (the only value) centres it behind the tab.
     */
    public LayoutBar(Context context, int layoutId, ScrollBar.Gravity gravity) {
        slideView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        ViewGroup.LayoutParams params = slideView.getLayoutParams();
        width = params == null ? 0 : params.width;
        height = params == null ? 0 : params.height;
    }

    @Override
    public View getSlideView() {
        return slideView;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width > 0 ? width : tabWidth;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height > 0 ? height : tabHeight;
    }
}

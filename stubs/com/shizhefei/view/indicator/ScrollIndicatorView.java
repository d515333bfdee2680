// Stand-in for the shizhefei ViewPagerIndicator library (not served by Maven Central): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Tab row that scrolls sideways when the tabs are wider than the view, keeping the selected tab
 * centred where it can.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements TabsIndicator {

    private final LinearLayout strip;
    private final IndicatorTabs tabs;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                tabs.drawScrollBar(canvas);
                super.dispatchDraw(canvas);
            }
        };
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabs = new IndicatorTabs(strip, false);
    }

    @Override
    public IndicatorTabs tabs() {
        return tabs;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        TabsIndicator.super.setCurrentItem(item, anim);
        scrollToTab(tabs.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabsIndicator.super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        View tab = strip.getChildAt(position);
        if (tab == null || getWidth() == 0) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = strip.getChildAt(position + 1);
        if (next != null) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * positionOffset;
        }
        scrollTo((int) (center - getWidth() / 2f), 0);
    }

    private void scrollToTab(final int item) {
        // After a layout pass the tab's position is known.
        post(new Runnable() {
            @Override
            public void run() {
                View tab = strip.getChildAt(item);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }
}

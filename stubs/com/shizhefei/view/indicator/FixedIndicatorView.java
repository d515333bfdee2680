// Stand-in for the shizhefei ViewPagerIndicator library (not served by Maven Central): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tab row whose tabs share the view's width equally.
 */
public class FixedIndicatorView extends LinearLayout implements TabsIndicator {

    private final IndicatorTabs tabs;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new IndicatorTabs(this, true);
    }

    @Override
    public IndicatorTabs tabs() {
        return tabs;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        tabs.drawScrollBar(canvas);
        super.dispatchDraw(canvas);
    }
}

// Stand-in for the shizhefei ViewPagerIndicator library (not served by Maven Central): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scrolling tab row. The library builds it on a RecyclerView; here it is the scrolling tab row
 * of ScrollIndicatorView, which behaves the same for the app.
 */
public class RecyclerIndicatorView extends ScrollIndicatorView {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

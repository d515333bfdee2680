/*
 * A WebView that, on every overscroll, logs whether horizontal scrolling was clamped and uses that
 * flag to decide whether its parent may intercept touch events.
 */
package de.dratevia.mathjax.android;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

public class MyWebView extends WebView{
    /**
     * The three constructors only forward to WebView, so the view can be built in code or inflated
     * from XML with attributes and a default style.
     */
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        Log.e("over","onOverScrolled:clampedX= " + clampedX);
        // Let the parent intercept touches only once horizontal scrolling hits an edge
        requestDisallowInterceptTouchEvent(!clampedX);
    }
}

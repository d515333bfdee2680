/*
 * Pixel helpers reading the given context's display metrics. dp2px multiplies by density and adds
 * 0.5 before truncating, which rounds: 10dp at density 2.75 is 27.5 + 0.5, giving 28. The screen
 * width is the metrics' width in pixels.
 */
package com.privetix.tencentlive.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class MeasureUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

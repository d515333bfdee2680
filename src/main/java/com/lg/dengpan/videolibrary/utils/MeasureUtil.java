/*
 * Reads and flips an activity's screen orientation.
 */
package com.lg.dengpan.videolibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * 屏幕方向
 */
public class MeasureUtil {

    public static boolean isPortrait(Context context) {
        // Anything but landscape, including an undefined orientation, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 竖屏切到横屏，横屏切回竖屏
     */
    public static void toggleScreenOrientation(Activity activity) {
        // A fixed orientation is requested, so after a toggle the screen stops following device
        // rotation.
        activity.setRequestedOrientation(isPortrait(activity)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

package com.privetix.common.utils;

import android.util.Log;

/**
 * Logcat helpers; a null message is logged as "null".
 */
public class LogUtil {
    private static final String TAG = "LogUtil";
    private static final String TAG_NET = "LogNet";

    public static void logI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Network traffic, under its own tag.
     */
    public static void logNet(String msg) {
        Log.i(TAG_NET, String.valueOf(msg));
    }
}

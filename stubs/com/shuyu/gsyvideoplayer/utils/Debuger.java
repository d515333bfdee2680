// Stand-in for the GSYVideoPlayer library (not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static boolean enabled;

    /** Turns on the player's log lines. */
    public static void enable() {
        enabled = true;
    }

    public static void printfLog(String message) {
        if (enabled) {
            Log.i("GSYVideoPlayer", message);
        }
    }
}

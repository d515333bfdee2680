/*
 * Switches an activity's status bar to dark icons and text.
 */
package com.lg.dengpan.videolibrary.utils;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏
 */
public class MyStatusBarUtil {

    /**
     * 状态栏使用深色文字和图标（适合浅色背景）
     */
    public static void darkMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // OR-ing keeps the flags already set; the light-status-bar flag takes effect from API 23
        // on.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

package com.privetix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar helpers. immersive lets a screen draw under a transparent status bar; the other calls
 * move a top bar down by the status bar height, but only when its window really draws under the
 * status bar, and only once per view.
 */
public class MyStatusBarUtil {
    private static final Map<View, Boolean> ADJUSTED = new WeakHashMap<>();

    /**
     * Transparent status bar with the content laid out beneath it.
     */
    public static void immersive(Activity activity) {
        StatusBarUtil.setTranslucent(activity);
    }

    /**
     * Adds the status bar height to the view's top padding.
     */
    public static void setPadding(Context context, View view) {
        if (!shouldAdjust(context, view)) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Like setPadding; a view with a fixed height also grows by the status bar height, so its
     * content keeps its room.
     */
    public static void setPaddingSmart(Context context, View view) {
        if (!shouldAdjust(context, view)) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Adds the status bar height to the view's top margin.
     */
    public static void setMargin(Context context, View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        if (!shouldAdjust(context, view)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin += getStatusBarHeight(context);
        view.setLayoutParams(lp);
    }

    private static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static boolean shouldAdjust(Context context, View view) {
        if (context == null || view == null || ADJUSTED.containsKey(view)) {
            return false;
        }
        Activity activity = findActivity(context);
        if (activity == null || !drawsUnderStatusBar(activity.getWindow())) {
            return false;
        }
        ADJUSTED.put(view, Boolean.TRUE);
        return true;
    }

    private static boolean drawsUnderStatusBar(Window window) {
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            return true;
        }
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

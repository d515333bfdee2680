package com.privetix.common.utils;

import android.content.Context;

/**
 * The web views call this before they are built. Its work is only needed when a web view runs
 * inside a plugin whose resources lack the system WebView's. This app runs as one APK, where the
 * system WebView reaches its own resources, so there is never anything to add.
 */
public class WebViewResourceHelper {

    public static void addChromeResourceIfNeeded(Context context) {
        // Single-APK app: the WebView resources are always reachable.
    }
}

/*
 * Hands a url to whichever app handles a view intent, usually a browser, and shows a short toast
 * if no such app exists.
 */
package com.privetix.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class AppUtil {

    /**
     * Opens the url in the device's browser.
     */
    public static void goAPPBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an Activity, such as the application, needs a new task to start an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开链接的浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}

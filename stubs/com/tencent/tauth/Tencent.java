// Stand-in for the QQ open SDK 3.5.x (not served by Maven Central): only the members this app calls.
// The QQ app, which carries out a share, is not on this device, so every share reports onError
// with that reason and nothing is sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private static final int ERROR_QQ_NOT_AVAILABLE = -6;
    private static boolean permissionGranted;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /** Whether the user agreed to the SDK's privacy terms; sharing needs it. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNotAvailable(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNotAvailable(listener);
    }

    private void reportNotAvailable(IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (!permissionGranted) {
            listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE,
                    "QQ share (app " + appId + "): the privacy terms were not accepted"));
            return;
        }
        listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE,
                "QQ share (app " + appId + "): the QQ app is not installed on this device"));
    }
}

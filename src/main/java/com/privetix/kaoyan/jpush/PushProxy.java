package com.privetix.kaoyan.jpush;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push SDK (the JPush service is not available here): it connects to nothing,
 * it only keeps the state the app hands to it, i.e. whether push was started and the alias
 * (the logged-in user's uid) that messages would be addressed to.
 */
public class PushProxy {

    private static final String TAG = "PushProxy";

    private static boolean started;
    //当前设置的别名（用户uid）
    private static String alias;

    /**
     * 初始化推送，在用户同意隐私政策后调用
     */
    public static void init(Context context) {
        started = true;
        Log.i(TAG, "push started for " + context.getPackageName());
    }

    /**
     * 设置别名，推送按别名发给对应用户
     */
    public static void setAlias(String alias) {
        PushProxy.alias = alias;
        Log.i(TAG, "alias set: " + alias + (started ? "" : " (push not started yet)"));
    }
}

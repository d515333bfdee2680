package com.privetix.kaoyan.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the push SDK (the JPush service is not available here): it connects to nothing,
 * it only keeps the state the app hands to it, i.e. whether push was started and the alias
 * (the logged-in user's uid) that messages would be addressed to. A message sent to that alias
 * (a test's own call stands in for the push server) reaches the app as the service hands on a
 * custom message: a broadcast to the app's receiver (MyReceiver).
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

    /**
     * 推送服务收到发给别名的自定义消息：推送已启动且别名相同时广播给应用的接收器
     *
     * @param extras 扩展字段（JSON）：informType、contentid、extras
     */
    public static void receive(Context context, String toAlias, String title, String message, String extras) {
        if (!started || !toAlias.equals(alias)) {
            Log.i(TAG, "message for " + toAlias + " not delivered");
            return;
        }
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.TITLE", title);
        intent.putExtra("cn.jpush.android.MESSAGE", message);
        intent.putExtra("cn.jpush.android.EXTRA", extras);
        context.sendBroadcast(intent);
    }
}

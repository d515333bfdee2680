/*
 * Copies the given ID to the clipboard and shows a toast saying so, then launches the launcher
 * activity of a fixed external package in a new task. If starting it throws, for example when no
 * such activity can be resolved, a second toast is shown instead.
 */
package com.privetix.kaoyan.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.utils.CopyUtil;

/**
 * 复制微信号并打开微信
 */
public class OpenWechatUtil {

    public static void dealWechat(Context context, String wechat) {
        CopyUtil.copyText(context, wechat);
        ToastUtils.showShort("微信号已复制");
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and
            // starting an activity from a non-Activity context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("没有安装微信");
        }
    }
}

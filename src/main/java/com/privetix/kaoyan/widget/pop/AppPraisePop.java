/*
 * Asks through a two-button dialog whether to rate the app, and on confirmation sends a view
 * intent whose market URI is built from the app's own package name. When no installed app handles
 * that URI, startActivity throws, and a short toast is shown instead.
 */
package com.privetix.kaoyan.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 给个好评：确认后打开应用市场中本应用的页面
 */
public class AppPraisePop {

    private final Context context;

    public AppPraisePop(Context context) {
        this.context = context;
    }

    public void showPop() {
        // A null listener on the negative button just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("给个好评")
                .setMessage("喜欢这个应用吗？去应用市场给我们一个好评吧！")
                .setNegativeButton("下次再说", null)
                .setPositiveButton("去好评", (dialog, which) -> goMarket())
                .show();
    }

    private void goMarket() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            // NEW_TASK lets the start work when the stored context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("未找到应用市场");
        }
    }
}

/*
 * Returns the default display's size in pixels as a new Point, with the width in x and the height
 * in y, read through the window service.
 */
package com.privetix.kaoyan.widget.dialog;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Package-private, so only code in this dialog package can call it.
 */
class ScreenUtil {
    /**
     * 获取屏幕像素尺寸
     */
    public static Point getScreenSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        manager.getDefaultDisplay().getSize(point); // 将当前窗口的一些信息放在Point中
        return point;
    }
}

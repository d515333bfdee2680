/*
 * XPopup callback that, after the popup is dismissed, hides the soft keyboard on the current top
 * activity, and does nothing if there is none.
 */
package com.privetix.kaoyan.widget.dialog;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * 输入类弹窗的回调：弹窗关闭时收起软键盘
 */
public class XpopupSimpleBack extends SimpleCallback {

    @Override
    public void onDismiss() {
        super.onDismiss();
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity);
        }
    }
}

/*
 * Subclass of CommonTextTipAndClickPop that adds nothing but its own type; all behaviour is
 * inherited.
 */
package com.privetix.kaoyan.widget.dialog;

import android.content.Context;

/**
 * 警告确认弹窗，即 CommonTextTipAndClickPop：设置提示内容和确认按钮的点击，确认后关闭
 */
public class WarnTipPop extends CommonTextTipAndClickPop {

    public WarnTipPop(Context context) {
        super(context);
    }
}

/*
 * Password-entry dialog that adds nothing to the tencentlive dialog except narrowing the return
 * type of setOnBtnClickListener.
 */
package com.lg.dengpan.videolibrary.dialog;

import android.content.Context;

/**
 * 输入观看密码的对话框，即 com.privetix.tencentlive.dialog.ShowInputPWDDialog
 */
public class ShowInputPWDDialog extends com.privetix.tencentlive.dialog.ShowInputPWDDialog {

    public ShowInputPWDDialog(Context context) {
        super(context);
    }

    /**
     * Returning this subclass type keeps chained calls typed as this package's dialog.
     */
    @Override
    public ShowInputPWDDialog setOnBtnClickListener(com.privetix.tencentlive.dialog.SimpleTipDialog.OnBtnClickListener onBtnClickListener) {
        super.setOnBtnClickListener(onBtnClickListener);
        return this;
    }
}

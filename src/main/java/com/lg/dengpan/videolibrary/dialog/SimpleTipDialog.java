/*
 * Confirm/cancel dialog that reuses the tencentlive one; its nested listener extends that one's,
 * so listeners written against it are accepted by the inherited setter.
 */
package com.lg.dengpan.videolibrary.dialog;

import android.content.Context;

/**
 * 确认/取消提示框，即 com.privetix.tencentlive.dialog.SimpleTipDialog
 */
public class SimpleTipDialog extends com.privetix.tencentlive.dialog.SimpleTipDialog {

    public SimpleTipDialog(Context context) {
        super(context);
    }

    /**
     * 按钮回调，与 tencentlive 中的回调相同
     */
    public interface OnBtnClickListener extends com.privetix.tencentlive.dialog.SimpleTipDialog.OnBtnClickListener {
    }
}

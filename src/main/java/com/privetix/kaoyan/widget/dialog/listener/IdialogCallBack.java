/*
 * Single callback with no arguments or result, named goOn.
 */
package com.privetix.kaoyan.widget.dialog.listener;

// Dialog按钮回调
public interface IdialogCallBack {
    void goOn();
}

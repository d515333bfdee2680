/*
 * Callback pair for the update dialog: sure on confirm, dismiss on cancel.
 */
package com.privetix.kaoyan.helper.update;

public interface updateDialogCallBack {
    public void sure();
    public void dismiss();

}

/*
 * Declares three no-argument callbacks that a caller invokes on an implementing listener.
 */
package com.privetix.kaoyan.ui.privacy;

public interface DialogClickListener {
    void clickTrue();
    void clickFalse();
    void clickBrowser();
}

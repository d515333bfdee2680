// Stand-in for the XPopup 1.x library (not served by Maven Central): only the members this app calls.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    /** After the popup's content is built, once. */
    void onCreated();

    /** Each time the popup is shown. */
    void onShow();

    /** Each time the popup is dismissed. */
    void onDismiss();

    /** The back key was pressed while the popup had focus; true means it was handled here. */
    boolean onBackPressed();
}

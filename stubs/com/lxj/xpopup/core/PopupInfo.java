// Stand-in for the XPopup 1.x library (not served by Maven Central): only the members this app calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * The options XPopup.Builder collects for one popup.
 */
public class PopupInfo {
    public PopupType popupType;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean hasShadowBg = true;
    /** Kept as given; this stand-in leaves the status bar as it is. */
    public boolean hasStatusBarShadow = false;
    public boolean isRequestFocus = true;
    public View atView;
    public PopupPosition popupPosition;
    public boolean isCenterHorizontal = false;
    public XPopupCallback xPopupCallback;
    /** 0 means no limit. */
    public int maxWidth;
    /** 0 means no limit. */
    public int maxHeight;
}

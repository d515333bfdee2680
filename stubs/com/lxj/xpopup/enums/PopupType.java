// Stand-in for the XPopup 1.x library (not served by Maven Central): only the members this app calls.
package com.lxj.xpopup.enums;

public enum PopupType {
    Center,
    Bottom
}

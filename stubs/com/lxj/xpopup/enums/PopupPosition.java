// Stand-in for the XPopup 1.x library (not served by Maven Central): only the members this app calls.
package com.lxj.xpopup.enums;

/**
 * Where an attached popup sits relative to its anchor view; without one it sits below.
 */
public enum PopupPosition {
    Top,
    Bottom
}

/*
 * Mutable holder for one selection's start and end offsets and its text.
 */
package com.privetix.common.utils.selecthelper;

public class SelectionInfo {
    public int mStart;
    public int mEnd;
    public String mSelectionContent;
}

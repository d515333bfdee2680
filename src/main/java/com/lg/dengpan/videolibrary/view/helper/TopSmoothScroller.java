/*
 * Smooth scroller that snaps to the start edge on both axes, so the target item ends aligned with
 * the list's top or left; give it a target position and pass it to the layout manager's
 * startSmoothScroll.
 */
package com.lg.dengpan.videolibrary.view.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动到目标项并使其停在列表顶部
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}

// Stand-in for the XPopup 1.x library (not served by Maven Central): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Content next to the Builder's atView: below it, or above it for PopupPosition.Top; lined up with
 * its left edge, or centred on it when isCenterHorizontal is on, and kept inside the window.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] self = new int[2];
        getLocationInWindow(self);
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int anchorX = at[0] - self[0];
        int anchorY = at[1] - self[1];
        View content = getPopupContentView();
        float x = popupInfo.isCenterHorizontal
                ? anchorX + (anchor.getWidth() - content.getWidth()) / 2f : anchorX;
        x = Math.max(0, Math.min(x, getWidth() - content.getWidth()));
        float y = popupInfo.popupPosition == PopupPosition.Top
                ? anchorY - content.getHeight() : anchorY + anchor.getHeight();
        content.setX(x);
        content.setY(y);
    }
}

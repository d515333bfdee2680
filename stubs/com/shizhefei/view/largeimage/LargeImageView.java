// Stand-in for the shizhefei LargeImageView library (not served by Maven Central): only the members this app calls.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Shows an image scaled to the view's width. An image taller than the view is scrolled by
 * dragging while the view is enabled; a disabled view ignores touches.
 */
public class LargeImageView extends View {

    private Drawable drawable;
    private float scrollY;
    private float lastTouchY;

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(int drawableResId) {
        // The whole drawable is loaded at once in this stub, while the library decodes large
        // images piece by piece as parts come into view.
        drawable = ContextCompat.getDrawable(getContext(), drawableResId);
        scrollY = 0;
        invalidate();
    }

    private int imageHeight() {
        if (drawable == null) {
            return 0;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return getHeight();
        }
        return Math.round(intrinsicHeight * (getWidth() / (float) intrinsicWidth));
    }

    private float maxScroll() {
        return Math.max(0, imageHeight() - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null || getWidth() == 0) {
            return;
        }
        scrollY = Math.min(scrollY, maxScroll());
        drawable.setBounds(0, 0, getWidth(), imageHeight());
        int save = canvas.save();
        canvas.translate(0, -scrollY);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * Only a one-finger drag scrolls here, with no fling; the library's view also zooms by pinch
     * and double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || drawable == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollY = Math.max(0, Math.min(scrollY + lastTouchY - event.getY(), maxScroll()));
                lastTouchY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}

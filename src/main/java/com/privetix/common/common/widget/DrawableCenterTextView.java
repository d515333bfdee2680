package com.privetix.common.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that centres its icon together with its text: a left icon and the text sit side by
 * side in the middle of the view, a top icon and the text are stacked in the middle.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateGravity();
    }

    /**
     * Sets the icon at position (0 left, 1 top, 2 right, 3 bottom), drawn at width x height
     * pixels; the other icons stay.
     */
    public void setDrawable(int position, Drawable drawable, int width, int height) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        drawables[position] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        updateGravity();
    }

    private void updateGravity() {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[0] != null) {
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else if (drawables[1] != null) {
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable top = drawables[1];
        if (left != null) {
            float bodyWidth = getPaint().measureText(getText().toString())
                    + left.getBounds().width() + getCompoundDrawablePadding();
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            canvas.save();
            canvas.translate(Math.max(free, 0) / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else if (top != null) {
            float bodyHeight = getLineHeight() * Math.max(getLineCount(), 1)
                    + top.getBounds().height() + getCompoundDrawablePadding();
            float free = getHeight() - getPaddingTop() - getPaddingBottom() - bodyHeight;
            canvas.save();
            canvas.translate(0, Math.max(free, 0) / 2);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}

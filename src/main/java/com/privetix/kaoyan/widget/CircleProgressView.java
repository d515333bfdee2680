/*
 * Custom view drawing a ring gauge: a full background ring, a foreground arc from twelve o'clock
 * clockwise covering the stored percentage, and the rounded percentage as centred text.
 * setPercentage clamps the value and invalidates, and onDraw recomputes the ring rectangle from
 * the current size on each draw.
 */
package com.privetix.kaoyan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 环形进度：灰色底环上按百分比画出进度弧，中间显示百分比（如做题正确率）
 */
public class CircleProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Always within 0..100 after setPercentage; 0 before the first call.
     */
    private float percentage;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share the 8dp stroke so the progress arc lies exactly over the background
        // ring.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FE812D"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    /**
     * @param percentage 0 到 100
     */
    public void setPercentage(float percentage) {
        // NaN is mapped to 0 first because Math.min and Math.max would pass it through; other
        // values are clamped, e.g. 130 becomes 100 and -5 becomes 0.
        this.percentage = Float.isNaN(percentage) ? 0 : Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are centred on the path, so the oval is inset by half the stroke width; without
        // it the outer half of the ring would be clipped at the view edges.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Start angle -90 is twelve o'clock; e.g. 25 percent sweeps 90 degrees to three o'clock. A
        // non-square view gives an ellipse.
        canvas.drawArc(oval, -90, 360 * percentage / 100, false, progressPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent+descent puts the text's visual middle at the view centre;
        // Math.round turns 66.5 into 67.
        canvas.drawText(Math.round(percentage) + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}

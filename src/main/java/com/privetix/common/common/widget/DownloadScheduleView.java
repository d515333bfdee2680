/*
 * Draws a circular progress ring and forwards taps with the current percent. setProgress clamps
 * the value and invalidates the view. onDraw then fits an oval inside the padding, paints the full
 * grey ring and paints the green arc over it from the top. The constructor installs the click
 * listener, which reads the same progress field, so a tap reports the last value set.
 */
package com.privetix.common.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round download button: a grey ring filled clockwise from the top by the download progress.
 * A tap is reported to the OnItemClickListener with the current percent.
 */
public class DownloadScheduleView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * percent is the progress shown when the button was tapped, 0 to 100.
         */
        void onClick(View view, int percent);
    }

    public DownloadScheduleView(Context context) {
        this(context, null);
    }

    public DownloadScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2dp in pixels for the screen density, 6 px at density 3; both paints use it so the arc
        // lies exactly on the ring.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#0AC098"));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The cast truncates, so 99.9 is reported as 99.
                    onItemClickListener.onClick(DownloadScheduleView.this, (int) progress);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * percent from 0 to 100; values outside are clamped.
     */
    public void setProgress(float percent) {
        // 120 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are centred on the outline, so insetting by half the stroke keeps it inside the
        // padded area; a view that is not square gets an ellipse.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(oval, ringPaint);
        // -90 degrees is the top, since angles start at 3 o'clock and run clockwise; at 3.6
        // degrees per percent, 50 sweeps 180 degrees.
        canvas.drawArc(oval, -90, progress * 3.6f, false, progressPaint);
    }
}

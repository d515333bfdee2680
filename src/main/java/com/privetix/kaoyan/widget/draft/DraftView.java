/*
 * View that records finger strokes as Paths and redraws every stored stroke on each draw. Two
 * lists act as stacks: strokes holds what is visible and undone holds what undo took away. undo
 * and redo move the last path between them, a new touch clears the redo list, and clear empties
 * both.
 */
package com.privetix.kaoyan.widget.draft;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scratch paper of the draft popup: a finger draws strokes; undo takes the last stroke away,
 * redo puts the last undone stroke back, clear wipes the page.
 */
public class DraftView extends View {
    private final List<Path> strokes = new ArrayList<>();
    private final List<Path> undone = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Path of the touch in progress; null between gestures, so MOVE events that arrive then are
     * ignored.
     */
    private Path current;

    public DraftView(Context context) {
        this(context, null);
    }

    public DraftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        // 4dp converted to pixels, e.g. 12 px at density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                // The path is stored at DOWN, so the stroke shows on screen while the finger is
                // still moving.
                strokes.add(current);
                // A new stroke discards the redo history, so redo cannot bring back a path once
                // new drawing has started.
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(event.getX(), event.getY());
                }
                break;
            default:
                // Any other action ends the stroke: UP, CANCEL, and also a second finger going
                // down.
                current = null;
        }
        invalidate();
        // Returning true claims the gesture, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path p : strokes) {
            canvas.drawPath(p, paint);
        }
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    public void clear() {
        strokes.clear();
        undone.clear();
        invalidate();
    }
}

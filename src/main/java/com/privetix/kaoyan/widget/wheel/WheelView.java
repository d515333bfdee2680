/*
 * A single-column picker that draws its entries as text rows around the vertical centre. The
 * selection is the pair currentIndex and scrollOffset. Dragging adds finger movement to the offset
 * and moves the index one step each time the offset passes half a row, carrying the remainder.
 * Release or cancel sets the offset to zero, so the current index snaps to the middle. setEntries
 * and setCurrentIndex both reset the offset and redraw.
 */
package com.privetix.kaoyan.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动选择一项，松手后停在最近的一项，中间一行为选中项
 */
public class WheelView extends View {

    //可见的行数
    private static final int VISIBLE_ITEMS = 5;

    /**
     * The view's own copy, so later changes to the caller's list do not show; it is cleared and
     * refilled by setEntries.
     */
    private final List<String> entries = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height is 40dp in pixels, fixed at construction and used for measuring, drawing and drag
     * steps.
     */
    private final float itemHeight;
    /**
     * Is a valid index into entries while they are non-empty, and 0 when they are empty.
     */
    private int currentIndex;
    /**
     * Pixel shift of all rows from their rest position; a positive value means dragged down,
     * toward earlier items.
     */
    private float scrollOffset;
    /**
     * Y of the previous touch event, so each move adds only the change since then.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(1);
    }

    public void setEntries(List<String> entries) {
        this.entries.clear();
        if (entries != null) {
            this.entries.addAll(entries);
        }
        // New data always starts at the first item.
        currentIndex = 0;
        scrollOffset = 0;
        invalidate();
    }

    public void setCurrentIndex(int index) {
        // An index outside the range is ignored; on an empty list every index is ignored.
        if (index < 0 || index >= entries.size()) {
            return;
        }
        currentIndex = index;
        scrollOffset = 0;
        invalidate();
    }

    /**
     * 当前选中项，没有数据时为空串
     */
    public String getCurrentItem() {
        return entries.isEmpty() ? "" : entries.get(currentIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is five rows (200dp); resolveSize lets an exact or at-most height from
        // the parent override it.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        // Width takes the parent's size unless the spec is unspecified.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines sit half a row above and below the centre, framing the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // half is 5 / 2 + 1 = 3, so up to seven rows are drawn, which includes rows that are
        // partly scrolled in at the edges.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = currentIndex - half; i <= currentIndex + half; i++) {
            if (i < 0 || i >= entries.size()) {
                continue;
            }
            // Example: with a 100px row height and an offset of -10, the row after the current one
            // is centred at centreY + 90.
            float y = centerY + (i - currentIndex) * itemHeight + scrollOffset;
            // At the list ends the offset can go past half a row, and then no row gets the dark
            // colour.
            boolean selected = i == currentIndex && Math.abs(scrollOffset) < itemHeight / 2;
            textPaint.setColor(selected ? Color.parseColor("#222222") : Color.parseColor("#AAAAAA"));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent + descent centres the glyphs
            // vertically on y.
            canvas.drawText(entries.get(i), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no entries, touches get the default View handling.
        if (entries.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what delivers the move and up events.
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半行就换到相邻的一项
                while (scrollOffset > itemHeight / 2 && currentIndex > 0) {
                    currentIndex--;
                    scrollOffset -= itemHeight;
                }
                while (scrollOffset < -itemHeight / 2 && currentIndex < entries.size() - 1) {
                    currentIndex++;
                    scrollOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The offset drops to zero at once, so the view jumps to the current index row
                // without animation.
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

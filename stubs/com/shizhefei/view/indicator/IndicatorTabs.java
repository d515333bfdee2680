// Stand-in for the shizhefei ViewPagerIndicator library (not served by Maven Central): shared tab logic of its indicator views.
package com.shizhefei.view.indicator;

import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.Arrays;

/**
 * Fills a horizontal LinearLayout with the adapter's tab views, tracks the selected tab, reports
 * selection to the transition listener and draws the scroll bar behind the tabs.
 */
final class IndicatorTabs {

    private final LinearLayout strip;
    private final boolean fillWidth;

    private Indicator.IndicatorAdapter adapter;
    private Indicator.OnItemSelectedListener selectListener;
    private Indicator.OnTransitionListener transitionListener;
    private ScrollBar scrollBar;
    private int current;
    private int scrollPosition;
    private float scrollOffset;
    // Last value given to the transition listener per tab; NaN means not told yet.
    private float[] percents = new float[0];

    /**
     * @param fillWidth true to share the strip's width equally between the tabs.
     */
    IndicatorTabs(LinearLayout strip, boolean fillWidth) {
        this.strip = strip;
        this.fillWidth = fillWidth;
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setGravity(Gravity.CENTER_VERTICAL);
    }

    int getCurrentItem() {
        return current;
    }

    void setAdapter(Indicator.IndicatorAdapter adapter) {
        this.adapter = adapter;
        strip.removeAllViews();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, null, strip);
            strip.addView(tab, tabParams(tab));
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
        }
        percents = new float[count];
        Arrays.fill(percents, Float.NaN);
        current = clamp(current);
        scrollPosition = current;
        scrollOffset = 0;
        applySelection();
    }

    private LinearLayout.LayoutParams tabParams(View tab) {
        ViewGroup.LayoutParams own = tab.getLayoutParams();
        int height = own != null && own.height > 0 ? own.height : ViewGroup.LayoutParams.MATCH_PARENT;
        if (fillWidth) {
            return new LinearLayout.LayoutParams(0, height, 1);
        }
        int width = own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return new LinearLayout.LayoutParams(width, height);
    }

    void setOnItemSelectListener(Indicator.OnItemSelectedListener listener) {
        this.selectListener = listener;
    }

    void setOnTransitionListener(Indicator.OnTransitionListener listener) {
        this.transitionListener = listener;
        Arrays.fill(percents, Float.NaN);
        applySelection();
    }

    void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        strip.invalidate();
    }

    void setCurrentItem(int item) {
        current = clamp(item);
        scrollPosition = current;
        scrollOffset = 0;
        applySelection();
    }

    void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        for (int i = 0; i < percents.length; i++) {
            float percent = 0;
            if (i == position) {
                percent = 1 - positionOffset;
            } else if (i == position + 1) {
                percent = positionOffset;
            }
            tellTransition(i, percent);
        }
        strip.invalidate();
    }

    private void onTabClick(int index) {
        int pre = current;
        setCurrentItem(index);
        if (selectListener != null) {
            selectListener.onItemSelected(strip.getChildAt(index), index, pre);
        }
    }

    private void applySelection() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == current);
            tellTransition(i, i == current ? 1f : 0f);
        }
        strip.invalidate();
    }

    private void tellTransition(int position, float percent) {
        if (position >= percents.length || percents[position] == percent) {
            return;
        }
        percents[position] = percent;
        if (transitionListener != null) {
            transitionListener.onTransition(strip.getChildAt(position), position, percent);
        }
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int clamp(int item) {
        int count = strip.getChildCount();
        if (count == 0) {
            return Math.max(item, 0);
        }
        return Math.max(0, Math.min(item, count - 1));
    }

    /**
     * Draws the scroll bar centred on the selected tab, sliding toward the next tab while the
     * pager scrolls. Call before the strip draws its children.
     */
    void drawScrollBar(Canvas canvas) {
        int count = strip.getChildCount();
        if (scrollBar == null || count == 0) {
            return;
        }
        int position = clamp(scrollPosition);
        View tab = strip.getChildAt(position);
        float left = tab.getLeft();
        float width = tab.getWidth();
        if (scrollOffset > 0 && position + 1 < count) {
            View next = strip.getChildAt(position + 1);
            left += (next.getLeft() - tab.getLeft()) * scrollOffset;
            width += (next.getWidth() - tab.getWidth()) * scrollOffset;
        }
        int barWidth = scrollBar.getWidth((int) width);
        int barHeight = scrollBar.getHeight(tab.getHeight());
        if (barWidth <= 0 || barHeight <= 0) {
            return;
        }
        View bar = scrollBar.getSlideView();
        bar.measure(View.MeasureSpec.makeMeasureSpec(barWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(barHeight, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, barWidth, barHeight);
        int save = canvas.save();
        // This stub always centres the bar vertically on the tab and, because the strip calls this
        // before drawing its children, always draws it behind the tabs. The library's indicator
        // views instead place the bar by the scroll bar's gravity (top, bottom, centre or centred
        // background) and draw it behind the tabs only for the background gravity.
        canvas.translate(left + (width - barWidth) / 2f, tab.getTop() + (tab.getHeight() - barHeight) / 2f);
        bar.draw(canvas);
        canvas.restoreToCount(save);
    }
}

/*
 * ScrollView that reports scroll offsets and three scroll states to a single listener. Touch
 * events set isTouching, and onScrollChanged labels each movement as a touch scroll or a fling
 * from that flag. Idle is found by polling: a runnable posted every CHECK_DELAY ms compares the
 * scroll position with the last sample and reports idle once it stops changing. setScrollState
 * forwards only actual state changes.
 */
package com.privetix.kaoyan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可监听滚动位置和滚动状态的ScrollView
 */
public class ObservableScrollView extends ScrollView {

    /**
     * 滚动状态：静止、手指拖动、惯性滑动
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    //判断惯性滑动是否停止的间隔
    private static final int CHECK_DELAY = 50;

    private OnScrollListener onScrollListener;
    private boolean isTouching;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Scroll Y from the previous sample, which checkIdle compares against to see whether a fling
     * has stopped.
     */
    private int lastCheckY;

    private final Runnable checkIdle = new Runnable() {
        @Override
        public void run() {
            // E.g. the finger lifts at Y 500 and the fling reaches 800 within 50 ms: the check
            // sees 800 != 500, stores 800 and posts again; once two samples 50 ms apart match, the
            // state becomes idle.
            if (getScrollY() == lastCheckY) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                lastCheckY = getScrollY();
                postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                // A pending check is cancelled so a resumed touch is not reported as idle while
                // the finger holds still.
                removeCallbacks(checkIdle);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                // 手指离开后可能继续惯性滑动，直到位置不再变化才算停止
                lastCheckY = getScrollY();
                // Removing before posting keeps at most one check queued.
                removeCallbacks(checkIdle);
                postDelayed(checkIdle, CHECK_DELAY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every change while not touching counts as a fling, including programmatic calls such as
        // scrollTo.
        setScrollState(isTouching ? SCROLL_STATE_TOUCH_SCROLL : SCROLL_STATE_FLING);
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, isTouching, l, t, oldl, oldt);
        }
        // Each movement without touch restarts the 50 ms countdown from the new position t.
        if (!isTouching) {
            removeCallbacks(checkIdle);
            lastCheckY = t;
            postDelayed(checkIdle, CHECK_DELAY);
        }
    }

    private void setScrollState(int state) {
        // Repeated states are dropped so the listener hears only transitions; the state starts at
        // idle.
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }

    public interface OnScrollListener {
        void onScrollStateChanged(ObservableScrollView view, int scrollState);

        void onScroll(ObservableScrollView view, boolean isTouchScroll, int l, int t, int oldl, int oldt);
    }
}

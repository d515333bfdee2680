/*
 * A RecyclerView that decides on each touch move whether its parent may intercept the gesture,
 * keeping mostly-horizontal drags for itself and releasing mostly-vertical ones to the parent. It
 * also notifies an optional MoveListenListener on every move event before passing the event on to
 * the normal RecyclerView handling.
 */
package com.privetix.kaoyan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class StrongRecyclerView extends RecyclerView {

    public StrongRecyclerView(Context context) {
        this(context, null);
    }

    public StrongRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrongRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Position of the previous event, updated after every event, so each move delta is measured
     * from the last event, not from the down event.
     */
    private int mLastXIntercept;
    private int mLastYIntercept;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int deltaX;
        int deltaY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
               // Blocks the parent at the start of a gesture so the first move event is sure to
               // reach this view.
               getParent().requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_MOVE:
                if (moveListenListener != null) moveListenListener.moveListenListener();
                // For example, previous (100,50) and current (130,60) give deltaX 30 and deltaY
                // 10, so the parent is blocked; current (105,90) gives 5 against 40, so the parent
                // may intercept. Equal deltas go to the parent.
                deltaX = (int) ev.getX() - mLastXIntercept;
                deltaY = (int) ev.getY() - mLastYIntercept;
                // 横向滑动时不让父布局拦截
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        mLastXIntercept = x;
        mLastYIntercept = y;
        return super.dispatchTouchEvent(ev);
    }


    public interface MoveListenListener {
        void moveListenListener();
    }

    /**
     * Optional; called on every ACTION_MOVE when set.
     */
    MoveListenListener moveListenListener;

    public void setMoveListenListener(MoveListenListener moveListenListener) {
        this.moveListenListener = moveListenListener;
    }
}

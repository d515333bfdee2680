/*
 * Multi-line EditText for post content whose text starts at the top-left and scrolls inside the
 * box. While the content can scroll in either direction, each touch asks the parent not to
 * intercept, so an enclosing scroll container does not take over the drag.
 */
package com.privetix.kaoyan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 发帖内容输入框：多行、内容从顶部开始；内容超出高度时在输入框内滚动，不带动外层滚动
 */
public class SubPostEditText extends AppCompatEditText {

    public SubPostEditText(Context context) {
        super(context);
        init();
    }

    public SubPostEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubPostEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.TOP | Gravity.START);
        setSingleLine(false);
        setVerticalScrollBarEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 内容可以在输入框内上下滚动时，由输入框自己处理滑动
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // false on ACTION_UP or ACTION_CANCEL releases the parent again; when the text fits,
            // no request is made and the parent scrolls as usual.
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}

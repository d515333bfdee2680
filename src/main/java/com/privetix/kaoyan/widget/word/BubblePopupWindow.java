/*
 * A popup whose content is a padded, rounded, bordered frame. Callers place one view inside it,
 * then show positions the popup from the bubble's measured size and the anchor's location on
 * screen. Because the bubble is measured inside show, the content set before that call decides the
 * size.
 */
package com.privetix.kaoyan.widget.word;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 气泡弹窗：显示在锚点控件的上方或下方，水平方向以锚点中的某个位置为中心
 */
public class BubblePopupWindow extends PopupWindow {

    /**
     * Holds the caller's view; setBubbleView replaces its content wholesale.
     */
    private final FrameLayout bubble;

    public BubblePopupWindow(Context context) {
        super(context);
        bubble = new FrameLayout(context);
        int padding = SizeUtils.dp2px(12);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(SizeUtils.dp2px(8));
        background.setStroke(1, Color.parseColor("#DDDDDD"));
        bubble.setBackground(background);
        setContentView(bubble);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window background is transparent, so only the rounded bubble drawable is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * 设置气泡中显示的内容
     */
    public void setBubbleView(View view) {
        // Old content is removed first, so the bubble holds at most one child.
        bubble.removeAllViews();
        bubble.addView(view);
    }

    public void setBubbleViewDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    /**
     * @param parent   锚点控件
     * @param gravity  Gravity.TOP 显示在锚点上方，其他显示在下方
     * @param position 气泡水平中心相对锚点左边的距离
     */
    public void show(View parent, int gravity, int position) {
        // Width is capped at the screen width and height is unconstrained, so the clamp below
        // always has a non-negative upper bound.
        bubble.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = bubble.getMeasuredWidth();
        int height = bubble.getMeasuredHeight();
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Example: anchor left 100, position 80, width 200 gives x = 100 + 80 - 100 = 80.
        int x = location[0] + position - width / 2;
        // Keeps the bubble horizontally on screen: with a screen width of 1080, anchor left 1000,
        // position 60 and width 200, x = 960 is clamped to 880.
        x = Math.max(0, Math.min(x, ScreenUtils.getScreenWidth() - width));
        // Above the anchor, the bubble's bottom meets the anchor's top; below it, the bubble
        // starts at the anchor's bottom. There is no vertical clamping.
        int y = gravity == Gravity.TOP ? location[1] - height : location[1] + parent.getHeight();
        // NO_GRAVITY makes x and y offsets from the screen's top-left corner.
        showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }
}

/*
 * Restyles a tab's text as the indicator reports each tab's selection progress. Each setter
 * switches on one property and returns this for chaining. onTransition only touches properties
 * whose flag is set, so unset ones keep what the layout gave them. Color and size blend
 * continuously with selectPercent, while boldness and background switch over at the halfway point.
 */
package com.privetix.kaoyan.adapter.tab;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privetix.kaoyan.R;
import com.shizhefei.view.indicator.Indicator;

/**
 * tab切换时文字的颜色、大小、粗细和背景变化。
 * tab的view本身是TextView，或者其中id为title的TextView（如带红点的tab）
 */
public class BaseOnTransitionTextListener implements Indicator.OnTransitionListener {

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Each has flag stays false until its setter runs, which keeps onTransition from applying the
     * zero defaults of the paired fields.
     */
    private boolean hasColor;
    private int selectColor;
    private int unSelectColor;

    private boolean hasSize;
    private float selectSize;
    private float unSelectSize;

    private boolean hasBold;
    private boolean selectBold;
    private boolean unSelectBold;

    private boolean hasBackground;
    private int selectBackgroundId;
    private int unSelectBackgroundId;

    /**
     * @param selectBold   选中时是否加粗
     * @param unSelectBold 未选中时是否加粗
     */
    public BaseOnTransitionTextListener setBold(boolean selectBold, boolean unSelectBold) {
        this.hasBold = true;
        this.selectBold = selectBold;
        this.unSelectBold = unSelectBold;
        return this;
    }

    public BaseOnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        this.hasColor = true;
        this.selectColor = ContextCompat.getColor(context, selectColorId);
        this.unSelectColor = ContextCompat.getColor(context, unSelectColorId);
        return this;
    }

    /**
     * 文字大小取 dimen 资源的像素值
     */
    public BaseOnTransitionTextListener setSizeId(Context context, int selectSizeId, int unSelectSizeId) {
        this.hasSize = true;
        // getDimension returns pixels, which is why onTransition sets the size with
        // COMPLEX_UNIT_PX.
        this.selectSize = context.getResources().getDimension(selectSizeId);
        this.unSelectSize = context.getResources().getDimension(unSelectSizeId);
        return this;
    }

    /**
     * 选中和未选中时tab的背景
     */
    public BaseOnTransitionTextListener setBackGroundResourceId(int selectBackgroundId, int unSelectBackgroundId) {
        this.hasBackground = true;
        this.selectBackgroundId = selectBackgroundId;
        this.unSelectBackgroundId = unSelectBackgroundId;
        return this;
    }

    private TextView getTextView(View tabItemView) {
        if (tabItemView instanceof TextView) {
            return (TextView) tabItemView;
        }
        // Returns null when the tab has no view with that id, and onTransition then leaves the
        // whole tab alone, background included.
        return tabItemView.findViewById(R.id.title);
    }

    /**
     * @param selectPercent 0 未选中 到 1 选中
     */
    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view);
        if (textView == null) {
            return;
        }
        // Bold and background have no middle state, so they flip at 0.5 instead of blending.
        boolean selected = selectPercent >= 0.5f;
        if (hasColor) {
            // At 0 this is unSelectColor and at 1 it is selectColor, with ArgbEvaluator producing
            // the colors in between.
            textView.setTextColor((Integer) argbEvaluator.evaluate(selectPercent, unSelectColor, selectColor));
        }
        if (hasSize) {
            // Linear blend in pixels; for example, 14px unselected, 18px selected and
            // selectPercent 0.5 give 16px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
        if (hasBold) {
            textView.setTypeface(Typeface.DEFAULT, (selected ? selectBold : unSelectBold) ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (hasBackground) {
            view.setBackgroundResource(selected ? selectBackgroundId : unSelectBackgroundId);
        }
    }
}

/*
 * A dropdown popup over an inflated layout with two entries. Each entry's click first dismisses
 * the window, then calls share or report on the listener given to the constructor. The content is
 * measured with unspecified specs during construction, so its measured size is readable before the
 * popup is first shown.
 */
package com.privetix.kaoyan.widget.pop.share;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.privetix.kaoyan.R;

/**
 * 做题页“更多”下拉菜单：分享、报错。创建时已测量好内容大小，调用方据此计算显示位置
 */
public class ShareAndReportPop extends PopupWindow {

    private final onSharePopClickListener listener;

    public ShareAndReportPop(Context context, onSharePopClickListener listener) {
        super(context);
        // The listener must not be null; the click handlers call it without a check.
        this.listener = listener;
        View content = LayoutInflater.from(context).inflate(R.layout.pop_share_and_report, null);
        content.findViewById(R.id.tv_share).setOnClickListener(v -> {
            dismiss();
            this.listener.share();
        });
        content.findViewById(R.id.tv_report).setOnClickListener(v -> {
            dismiss();
            this.listener.report();
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with outside touch, lets taps outside the window dismiss
        // it.
        setBackgroundDrawable(new GradientDrawable());
        setOutsideTouchable(true);
        // A focusable popup takes key events, so the back key closes it.
        setFocusable(true);
        // The elevation shadow is 4dp, converted to pixels.
        setElevation(SizeUtils.dp2px(4));
        // 先测量，调用方用 contentView.measuredWidth 计算偏移
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}

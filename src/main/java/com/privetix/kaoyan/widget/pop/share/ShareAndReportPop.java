package com.privetix.kaoyan.widget.pop.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 做题页“更多”下拉菜单：分享、报错。创建时已测量好内容大小，调用方据此计算显示位置
 */
public class ShareAndReportPop extends PopupWindow {

    private final onSharePopClickListener listener;

    public ShareAndReportPop(Context context, onSharePopClickListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(SizeUtils.dp2px(6));
        content.setBackground(background);
        content.addView(createItem(context, "分享", v -> {
            dismiss();
            this.listener.share();
        }));
        content.addView(createItem(context, "报错", v -> {
            dismiss();
            this.listener.report();
        }));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new GradientDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setElevation(SizeUtils.dp2px(4));
        // 先测量，调用方用 contentView.measuredWidth 计算偏移
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    private TextView createItem(Context context, String text, View.OnClickListener clickListener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(14);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        item.setPadding(SizeUtils.dp2px(24), SizeUtils.dp2px(10), SizeUtils.dp2px(24), SizeUtils.dp2px(10));
        item.setOnClickListener(clickListener);
        return item;
    }
}

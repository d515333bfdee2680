/*
 * Turns BaseDialog into a full-width sheet docked to the bottom of the screen. Subclasses supply
 * the layout through getRootViewId, which feeds BaseDialog's inflation, and may override
 * initViewData, which runs right after the views are inflated and bound.
 */
package com.privetix.kaoyan.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 从底部弹出、宽度铺满的对话框。子类提供布局（getRootViewId），视图用 ButterKnife 绑定
 */
public abstract class BaseBottomDialog extends BaseDialog {

    protected abstract int getRootViewId();

    /**
     * 视图绑定后初始化显示的数据
     */
    protected void initViewData() {
    }

    @Override
    protected int getContentViewLayId() {
        return getRootViewId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super inflates and binds first, so initViewData can use the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViewData();
        return view;
    }

    @Override
    public void onStart() {
        // Runs after BaseDialog.onStart, so this MATCH_PARENT width replaces the 80% width set
        // there, while the transparent background set there remains.
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

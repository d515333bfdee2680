/*
 * DialogFragment base that inflates a layout given by the subclass, binds it with ButterKnife and
 * shows it without a title, on a transparent window 80% of the screen width wide. The binder is
 * held from onCreateView until onDestroyView, where it is released so bound views are not kept
 * after the view is destroyed.
 */
package com.privetix.kaoyan.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ScreenUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 居中显示的对话框，宽度为屏幕的 80%。子类提供布局（getContentViewLayId），视图用 ButterKnife 绑定
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Set in onCreateView, unbound and cleared in onDestroyView; null while no view exists.
     */
    private Unbinder unbinder;

    protected abstract int getContentViewLayId();

    public void showDialog(FragmentManager fragmentManager) {
        // The simple class name is the fragment tag, so dialogs of the same class share one tag.
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate; theme
        // 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment adds the returned view itself.
        View view = inflater.inflate(getContentViewLayId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window exists by onStart, so the size is set here; e.g. a 1080 px wide screen
            // gives 864 px.
            window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

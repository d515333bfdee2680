package com.privetix.common.common.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base of every screen. onCreate runs the template: initArgs (a false result closes the screen),
 * setContentView, initBefore, initToolbar when a toolbar layout is given, initWidget, initData and
 * registerRxBus, in that order.
 */
public abstract class Activity extends AppCompatActivity {
    // Title bar views; subclasses look them up in initToolbar.
    protected Toolbar mToolbar;
    protected TextView tv_title;
    protected TextView tv_right;
    protected TextView tv_left;
    protected AppBarLayout appBarLayout;
    protected ImageView ivRight;
    // Permission requests of subclasses (e.g. camera for an avatar or feedback picture).
    protected com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        if (initArgs(getIntent().getExtras())) {
            setContentView();
            initBefore();
            if (getToolBarLayoutId() != 0) {
                initToolbar();
            }
            initWidget();
            initData();
            registerRxBus();
        } else {
            finish();
        }
    }

    /**
     * Reads the launch extras (null when there are none). Returning false finishes the screen
     * before any view is built.
     */
    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    protected abstract int getContentLayoutId();

    /**
     * Puts the content layout into the window; subclasses that stack a title bar override it.
     */
    protected void setContentView() {
        setContentView(getContentLayoutId());
    }

    /**
     * Runs once the content view is set, before the toolbar and the widgets.
     */
    protected void initBefore() {

    }

    /**
     * Layout of the title bar; 0 means the screen has none and initToolbar is skipped.
     */
    protected int getToolBarLayoutId() {
        return 0;
    }

    protected void initToolbar() {

    }

    protected void initWidget() {

    }

    protected void initData() {

    }

    /**
     * Hook for RxBus subscriptions, called last in onCreate.
     */
    protected void registerRxBus() {

    }

    protected void setBackIcon(int resId) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(resId);
        }
    }

    /**
     * colorRes is a color resource id, for example R.color.white.
     */
    protected void setToolBarBgColor(int colorRes) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /**
     * The title bar's back arrow; closes the screen.
     */
    protected void backClick() {
        finish();
    }
}

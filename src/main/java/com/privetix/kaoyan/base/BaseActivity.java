/*
 * Base activity that stacks a toolbar layout above the subclass's content layout, routes the
 * toolbar's back, right text and right icon to overridable hooks, and shows or hides loading on
 * RxBus events. setContentView picks the layouts, initToolbar then finds the toolbar views by id,
 * and onDestroy drops the RxBus subscriptions.
 */
package com.privetix.kaoyan.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.blankj.rxbus.RxBus;
import com.google.android.material.appbar.AppBarLayout;
import com.privetix.common.common.app.PresenterActivity;
import com.privetix.common.factory.presenter.BaseContract;
import com.privetix.common.utils.MyStatusBarUtil;
import com.privetix.kaoyan.R;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

public abstract class BaseActivity<P extends BaseContract.Presenter> extends PresenterActivity<P> {
    protected View contentView;

    /**
     * Lifecycle provider fed by this activity's Lifecycle events, for binding Rx streams to them.
     */
    protected final LifecycleProvider<Lifecycle.Event> provider =
            AndroidLifecycle.createLifecycleProvider(this);

    public static void show(Context context,Class cls){
        context.startActivity(new Intent(context,cls));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // tv_title must be found before the setTitle call below, because the overridden setTitle
        // writes straight to it.
        mToolbar = findViewById(R.id.title_layout);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_left=findViewById(R.id.tv_left);
        appBarLayout=findViewById(R.id.title);
        ivRight=findViewById(R.id.ivRight);
        // setSupportActionBar must run before getSupportActionBar() at the end of this method,
        // which would otherwise return null.
        setTitle(R.string.app_name);setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
            }
        });
        // The right text and the right icon both lead to rightClick; setRightBtnIcon makes only
        // one of them visible.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightClick();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightClick();
            }
        });
        setBackIcon(R.drawable.vector_drawable_black_left);
        setToolBarBgColor(R.color.bg_normal_white_color);
        MyStatusBarUtil.setPaddingSmart(this, mToolbar);
        // Hides the action bar's own title so only tv_title shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Switches the right slot from text to icon, and GONE also removes tv_right from the layout.
     */
    public void setRightBtnIcon(int resId){
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(resId);
        tv_right.setVisibility(View.GONE);
    }

    /**
     * Hook for taps on the right text or icon; does nothing by default.
     */
    protected void rightClick(){

    }

    @Override
    protected void  registerRxBus(){
        // Both events ignore their string payload and only toggle loading; the subscriptions are
        // keyed to this activity and released in onDestroy.
        RxBus.getDefault().subscribe(this, "SHOW_LOADING", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String o) {
                showLoading();
            }
        });
        RxBus.getDefault().subscribe(this, "HIDE_LOADING", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String o) {
                hideLoading();
            }
        });
    }

    protected void emptyMethod(String  string){

    }

    @Override
    public void setTitle(int resId) {
        tv_title.setText(resId);
    }

    @Override
    protected void setContentView() {
        // With a non-zero toolbar id, the toolbar and content layouts are inflated into one
        // LinearLayoutCompat in that order, so the toolbar comes first; with 0 the content layout
        // alone is used.
        int layoutId = getContentLayoutId();
        int toolBarId = getToolBarLayoutId();
        if (toolBarId != 0) {
            LinearLayoutCompat root = (LinearLayoutCompat) getLayoutInflater().inflate(R.layout.layout_base, null);
            // Clears whatever layout_base holds so the root keeps only the two inflated layouts.
            root.removeAllViews();
            LayoutInflater.from(this).inflate(toolBarId, root);
            ViewGroup rootView = (ViewGroup) LayoutInflater.from(this).inflate(layoutId, root);
            // contentView is the shared root here, not the content layout alone.
            contentView = root;
            setContentView(root);
        } else {
            contentView = getLayoutInflater().inflate(layoutId, null);
            setContentView(contentView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initBefore() {
        super.initBefore();
        ButterKnife.bind(this);
    }

    @Override
    protected P initPresenter() {
        return null;
    }

    @Override
    protected int getToolBarLayoutId(){
        return R.layout.title_layout_base;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    /**
     * Resets the configuration to defaults on every call, so values such as font scale follow the
     * defaults instead of the device settings.
     */
    @Override
    public Resources getResources() {
        Resources res= super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
}

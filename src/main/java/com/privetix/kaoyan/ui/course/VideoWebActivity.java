/*
 * Shows a web page, usually a video, whose address and title come from intent extras. initArgs
 * reads the extras, and initWidget configures the WebView and loads the address. Fullscreen HTML5
 * video is handled by the chrome client: it hands the player view to showCustomView, which lays it
 * over the whole window and hides the status bar, while hideCustomView undoes this. customView is
 * the shared state that decides whether Back leaves fullscreen, steps back in page history or
 * closes the screen. Rotation toggles fullscreen window flags and the app bar.
 */
package com.privetix.kaoyan.ui.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.privetix.common.utils.LogUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

public class VideoWebActivity extends BaseActivity {

    /**
     * Both are filled from the intent in initArgs; url is loaded by initWebView.
     */
    private String url;
    private String title;

    /**
     * The extra keys "url" and "title" must match the ones read in initArgs.
     */
    public static void show(Context context, String url, String title) {
        Intent intent = new Intent(context, VideoWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @BindView(R.id.web_view)
    WebView webview;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_web;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        emptyMethod("打开网页视频观看页面");
        initWebView(webview);
        // A missing title extra leaves the title text as it is.
        if (title != null) {
            tv_title.setText(title);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait are handled; any other orientation changes nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:// 当横屏的时候
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                appBarLayout.setVisibility(View.GONE);
                break;
            case Configuration.ORIENTATION_PORTRAIT:// 当竖屏的时候
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                appBarLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Reads from the launching intent, not from the passed bundle.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        return super.initArgs(bundle);
    }

    /**
     * Black backdrop for the fullscreen player.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Claiming every touch keeps it from reaching the page underneath the overlay.
            return true;
        }
    }

    public void initWebView(WebView webView) {
        WebChromeClient wvcc = new WebChromeClient();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//允许使用js
        /**
         * LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
         * LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
         * LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
         * LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
         */

        settings.setUseWideViewPort(true);//设定支持viewport
        settings.setAllowFileAccess(true);//设定支持文件流
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);//设定加载的view的模式
        settings.setDomStorageEnabled(true);//启用DOM存储
        // With caching turned off, every load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//禁止缓存

        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值true
        settings.setSaveFormData(true);//保存表单数据
        settings.setAppCacheEnabled(true);

        webView.setWebChromeClient(wvcc);

        // Returning false lets this WebView load each navigated link itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // Supplies an empty full-size frame as the placeholder shown while a video loads.
                LogUtil.logI(getClass().getSimpleName(), "getVideoLoadingProgressView");
                FrameLayout frameLayout = new FrameLayout(VideoWebActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                LogUtil.logI(getClass().getSimpleName(), "onShowCustomView");
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                LogUtil.logI(getClass().getSimpleName(), "onShowCustomView");
                hideCustomView();
            }
        });
        // Loads only after both clients are installed so the first page's events go through them.
        webView.loadUrl(url);
    }

    /**
     * Non-null exactly while a fullscreen player is on screen.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The same match-parent params are used for both the player and its holder, so each fills its
     * parent.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // If a player is already shown, the new request is refused by telling its callback it was
        // hidden at once.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The overlay goes on the decor view so it covers the whole window, including the app bar.
        FrameLayout  decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // With no player shown, this returns without changing anything.
        if (customView == null) {
            return;
        }

        // Restores the status bar and removes the overlay before notifying the page that
        // fullscreen ended.
        setStatusBarVisibility(true);
        FrameLayout  decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webview.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // The mask limits the change to the fullscreen bit: 0 clears it and the flag value sets
        // it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up: first leave fullscreen, else go back in page history, else
        // close. The key is consumed in every case.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        emptyMethod("离开了网页视频观看页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is checked because it can be null.
        if (webview != null)
            webview.destroy();
    }
}

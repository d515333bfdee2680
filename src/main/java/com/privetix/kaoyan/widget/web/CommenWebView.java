/*
 * A frame that wraps a WebView created in code, with JavaScript and DOM storage on and a wide
 * viewport. HTML passed to setText is wrapped by EnglishQuestionWebView.getHtml before loading.
 * Question content additionally goes through repairContent with the image host prefix. Addresses
 * go straight to loadUrl. Each onPageFinished is forwarded to the listener, so the listener only
 * needs to be set before a page finishes loading.
 */
package com.privetix.kaoyan.widget.web;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.privetix.kaoyan.widget.web.callback.OnWebViewLoadFinishedListener;

/**
 * 通用网页控件：显示一段html内容（文章、课程详情、题目、解析）或打开一个网址，页面加载完成后回调
 */
public class CommenWebView extends FrameLayout {

    //题库题目中相对路径图片的地址前缀
    private static final String TIKU_IMAGE_HOST = "https://cdn.example/";

    private WebView webView;
    private OnWebViewLoadFinishedListener onLoadChangeListener;

    public CommenWebView(Context context) {
        super(context);
        init();
    }

    public CommenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommenWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode makes pages scale to fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The listener is optional, so each page finish checks it.
                if (onLoadChangeListener != null) {
                    onLoadChangeListener.onLoadPageFinished(view);
                }
            }
        });
        // WRAP_CONTENT height lets the page's content height size the frame.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Exposes the inner WebView to callers that need more than these setters.
     */
    public WebView getWebView() {
        return webView;
    }

    public void setOnLoadChangeListener(OnWebViewLoadFinishedListener onLoadChangeListener) {
        this.onLoadChangeListener = onLoadChangeListener;
    }

    /**
     * 显示html内容
     */
    public void setText(String content) {
        setText(content, null);
    }

    /**
     * 显示html内容，相对地址以 baseUrl 为准
     */
    public void setText(String content, String baseUrl) {
        // Null becomes empty, so getHtml always gets a string.
        if (content == null) {
            content = "";
        }
        // The one-argument setText passes a null base URL, so relative links and images have no
        // site to resolve against.
        webView.loadDataWithBaseURL(baseUrl, EnglishQuestionWebView.getHtml(content, 1), "text/html", "utf-8", null);
    }

    /**
     * 显示题目内容：题目中相对路径的图片补全为题库图片地址
     */
    public void setTikuText(String content) {
        // isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // The base URL stays null, so relative image paths rely on repairContent rewriting them
        // with the host prefix.
        String html = EnglishQuestionWebView.repairContent(EnglishQuestionWebView.getHtml(content, 1), TIKU_IMAGE_HOST);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * 打开网址
     */
    public void setUrl(String url) {
        // Loads the address as is, without the HTML wrapping used by setText.
        webView.loadUrl(url);
    }
}

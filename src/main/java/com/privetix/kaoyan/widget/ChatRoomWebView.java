/*
 * WebView that renders one chat message as HTML on a transparent background without scrollbars,
 * and tells a listener when the page has finished loading. The HTML comes from
 * EnglishQuestionWebView.getHtml and is loaded as a data string. The listener field is read on
 * each onPageFinished, so it can be set before or after setContentText.
 */
package com.privetix.kaoyan.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privetix.kaoyan.widget.web.EnglishQuestionWebView;
import com.privetix.kaoyan.widget.web.callback.OnWebViewLoadFinishedListener;

/**
 * 聊天室中显示一条消息内容（html，可含图片）的 WebView，内容加载完成后回调
 */
public class ChatRoomWebView extends WebView {

    /**
     * Null until set; with no listener, page finishes are ignored.
     */
    private OnWebViewLoadFinishedListener onWebViewLoadFinshedListener;

    public ChatRoomWebView(Context context) {
        super(context);
        init();
    }

    public ChatRoomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatRoomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Every constructor installs this client; replacing it through setWebViewClient elsewhere
        // would stop the finished callback.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onWebViewLoadFinshedListener != null) {
                    onWebViewLoadFinshedListener.onLoadPageFinished(view);
                }
            }
        });
    }

    public void setOnWebViewLoadFinshedListener(OnWebViewLoadFinishedListener listener) {
        this.onWebViewLoadFinshedListener = listener;
    }

    /**
     * 显示消息内容
     */
    public void setContentText(String content) {
        // Null content becomes an empty string before getHtml; with a null base URL the page loads
        // as about:blank.
        loadDataWithBaseURL(null, EnglishQuestionWebView.getHtml(content == null ? "" : content, 1), "text/html", "utf-8", null);
    }
}

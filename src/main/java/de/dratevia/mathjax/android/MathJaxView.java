package de.dratevia.mathjax.android;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * 显示含公式的题目内容（html）。内容在 WebView 中显示；本工程未带 MathJax 脚本，公式按原文显示。
 * 作为选项使用时（setChoice(true)），点击内容回调 Click
 */
public class MathJaxView extends FrameLayout {

    private static final String DEFAULT_COLOR = "#222222";

    private MyWebView webView;
    private OnMathJaxRenderListener renderListener;
    private boolean isChoice;
    private Click clickListener;
    private GestureDetector gestureDetector;
    private String inputText = "";

    public MathJaxView(Context context) {
        super(context);
        init();
    }

    public MathJaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MathJaxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        webView = new MyWebView(getContext());
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (renderListener != null) {
                    renderListener.onRendered();
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (isChoice && clickListener != null) {
                    clickListener.onClick();
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String input) {
        setInputText(input, DEFAULT_COLOR);
    }

    /**
     * @param color 文字颜色，如 #222222
     */
    public void setInputText(String input, String color) {
        if (input == null) {
            input = "";
        }
        inputText = input;
        if (TextUtils.isEmpty(color)) {
            color = DEFAULT_COLOR;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>body{margin:0;padding:0;word-wrap:break-word;font-size:15px;line-height:24px;color:" + color + ";}"
                + "img{max-width:100%;height:auto;vertical-align:middle;}</style></head><body>"
                + input + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setRenderListener(OnMathJaxRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public boolean isChoice() {
        return isChoice;
    }

    /**
     * 作为选项使用时点击内容回调 clickListener
     */
    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public Click getClickListener() {
        return clickListener;
    }

    public void setClickListener(Click clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 内容显示完成
     */
    public interface OnMathJaxRenderListener {
        void onRendered();
    }

    /**
     * 选项内容被点击
     */
    public interface Click {
        void onClick();
    }
}

/*
 * Renders HTML content that contains formulas. It wraps the content in a full page that loads the
 * bundled MathJax script with a configuration built from the view's attributes, and loads that
 * page into a child WebView. The attribute-taking constructors read XML attributes before init
 * creates the WebView and the gesture detector. Each setInputText call rebuilds and reloads the
 * whole page, and every finished load notifies the render listener. Touches go to the gesture
 * detector first and are then dispatched normally, so the WebView still receives them. A single
 * tap reaches the click listener only in choice mode.
 */
package de.dratevia.mathjax.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * 显示含公式的题目内容（html）：内容在 WebView 中由 MathJax（assets/mathjax，构建时从 npm 取得）排版。
 * 属性 input（TeX / MathML / AsciiMath）、output（SVG / CommonHTML / HTML_CSS / NativeMML）、outputScale、
 * automaticLinebreaks、blacker、minScaleAdjust 决定 MathJax 的配置。
 * 作为选项使用时（setChoice(true)），点击内容回调 Click
 */
public class MathJaxView extends FrameLayout {

    /**
     * Text colour used when setInputText gets no colour or an empty one.
     */
    private static final String DEFAULT_COLOR = "#222222";
    /** MathJax 的输入 jax 与其预处理扩展，按属性 input 的取值 */
    private static final String[] INPUTS = {"TeX", "MathML", "AsciiMath"};
    /**
     * Index-aligned with INPUTS. The input attribute picks the same index in both, so a value
     * outside 0 to 2 throws ArrayIndexOutOfBoundsException when config() runs.
     */
    private static final String[] INPUT_EXTENSIONS = {"tex2jax.js", "mml2jax.js", "asciimath2jax.js"};
    /** MathJax 的输出 jax，按属性 output 的取值 */
    private static final String[] OUTPUTS = {"SVG", "CommonHTML", "HTML-CSS", "NativeMML"};
    /** 页面引用的 MathJax 脚本 */
    static final String MATHJAX = "file:///android_asset/mathjax/MathJax.js";

    private MyWebView webView;
    private OnMathJaxRenderListener renderListener;
    private boolean isChoice;
    private Click clickListener;
    private GestureDetector gestureDetector;
    /**
     * Last content passed in, with null stored as "". It is not the generated page.
     */
    private String inputText = "";
    private int input = 0;
    /**
     * With input 0 (TeX), this output 1 selects CommonHTML.
     */
    private int output = 1;
    private int outputScale = 100;
    private boolean automaticLinebreaks = false;
    /**
     * Emitted into the configuration only when the output is SVG.
     */
    private int blacker = 1;
    private int minScaleAdjust = 100;

    public MathJaxView(Context context) {
        super(context);
        init();
    }

    public MathJaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public MathJaxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init();
    }

    /**
     * Every attribute falls back to the field's current value, so the field defaults hold when an
     * attribute is absent. The one-argument constructor never calls this. recycle hands the
     * TypedArray back, so it must not be read afterwards.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MathJaxView);
        input = a.getInt(R.styleable.MathJaxView_input, input);
        output = a.getInt(R.styleable.MathJaxView_output, output);
        outputScale = a.getInt(R.styleable.MathJaxView_outputScale, outputScale);
        automaticLinebreaks = a.getBoolean(R.styleable.MathJaxView_automaticLinebreaks, automaticLinebreaks);
        blacker = a.getInt(R.styleable.MathJaxView_blacker, blacker);
        minScaleAdjust = a.getInt(R.styleable.MathJaxView_minScaleAdjust, minScaleAdjust);
        a.recycle();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        webView = new MyWebView(getContext());
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs on every load, so each setInputText call triggers onRendered again.
                super.onPageFinished(view, url);
                if (renderListener != null) {
                    renderListener.onRendered();
                }
            }
        });
        // Wrap-content height lets the view grow with the rendered content.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (isChoice && clickListener != null) {
                    clickListener.onClick();
                }
                // Returning false leaves the tap unconsumed. dispatchTouchEvent ignores the
                // detector's result in any case.
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, including ones a child later consumes, so taps inside the
        // WebView still count.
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
        // A null content becomes "", so the page is built with an empty body.
        if (input == null) {
            input = "";
        }
        inputText = input;
        if (TextUtils.isEmpty(color)) {
            color = DEFAULT_COLOR;
        }
        // The colour goes unescaped into the CSS and the content goes raw into the body. The
        // config script has type text/x-mathjax-config, which MathJax reads when its script loads.
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>body{margin:0;padding:0;word-wrap:break-word;font-size:15px;line-height:24px;color:" + color + ";}"
                + "img{max-width:100%;height:auto;vertical-align:middle;}</style>"
                + "<script type=\"text/x-mathjax-config\">" + config() + "</script>"
                + "<script type=\"text/javascript\" src=\"" + MATHJAX + "\"></script></head><body>"
                + input + "</body></html>";
        // With the assets base URL, relative paths in the content, such as image sources, resolve
        // against the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    /** The MathJax configuration the attributes give, e.g. TeX in $…$ or \(…\) typeset as CommonHTML at 100 %. */
    private String config() {
        // The output index picks the jax name. For example, output 0 gives "SVG", which also adds
        // the blacker entry below.
        String out = OUTPUTS[output];
        // Trace for the defaults: jax ['input/TeX','output/CommonHTML'], extensions
        // ['tex2jax.js'], then
        // 'CommonHTML':{scale:100,minScaleAdjust:100,linebreaks:{automatic:false}}. The Java
        // literal "\\\\(" becomes the script text '\\(', meaning \(. The tex2jax block is written
        // for every input type.
        return "MathJax.Hub.Config({showMathMenu:false,messageStyle:'none',"
                + "jax:['input/" + INPUTS[input] + "','output/" + out + "'],"
                + "extensions:['" + INPUT_EXTENSIONS[input] + "'],"
                + "tex2jax:{inlineMath:[['$','$'],['\\\\(','\\\\)']],processEscapes:true},"
                + "'" + out + "':{scale:" + outputScale + ",minScaleAdjust:" + minScaleAdjust
                + ",linebreaks:{automatic:" + automaticLinebreaks + "}"
                + ("SVG".equals(out) ? ",blacker:" + blacker : "") + "}});";
    }

    /**
     * The listener is read only when a page finishes, so it can be set before or after
     * setInputText.
     */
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
        // This only gates the tap callback and changes nothing on screen.
        isChoice = choice;
    }

    public Click getClickListener() {
        return clickListener;
    }

    /**
     * The listener is called only while isChoice is true.
     */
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

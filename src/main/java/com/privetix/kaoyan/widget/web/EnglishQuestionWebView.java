/*
 * Shows English article and question markup in a WebView held inside a LinearLayout. setText wraps
 * an article in a styled page via getHtml and makes its image addresses absolute with
 * repairContent. setInputText numbers the blanks and wraps them in a page with its own script.
 * Both load through loadLocal. Native code then drives the question page with setChangeQuestion
 * and setAnswer. A tap on a blank comes back through the "android" bridge and is posted on RxBus.
 * The question page must be loaded before those two script calls can find their functions.
 */
package com.privetix.kaoyan.widget.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.blankj.rxbus.RxBus;
import com.privetix.common.utils.LogUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.widget.web.callback.OnWebViewLoadFinishedListener;

import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnglishQuestionWebView extends LinearLayout {
    private Context context;
    private WebView webView;
    private OnWebViewLoadFinishedListener onLoadChangeListener;
    /**
     * Last numbered question markup stored by setInputText; it is read again when a page finishes
     * loading.
     */
    private String quesyion;


    public EnglishQuestionWebView(Context context) {
        super(context);
        init(context);
    }

    public EnglishQuestionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnglishQuestionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with a null root returns the layout's own root view, so the layout must have a
        // WebView at its root for this cast to hold.
        webView = (WebView) inflate(context, R.layout.view_web_view_english, null);
        addView(webView);
        initWebView();
    }


    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持对Js交互
        webView.addJavascriptInterface(new myJavaScriptInterface(context), "android");
        webView.loadUrl("file:///android_asset/question.html");
        //请求完成监听
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (TextUtils.isEmpty(quesyion)) {
                    load(quesyion);
                }
            }
        });

        //加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The listener hears only about full progress, for the initial asset page as well
                // as each later loadLocal.
                if (newProgress == 100) {
                    if (onLoadChangeListener != null) {
                        onLoadChangeListener.onLoadPageFinished(EnglishQuestionWebView.this);
                    }
                }
            }
        });

    }

    private void load(String s) {
    }


    /**
     * 设置文章
     */
    public void setText(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Font level 1 gives 15px text, and image sources in the wrapped page are pointed at the
        // CDN prefix.
        loadLocal(repairContent(getHtml(s, 1), "https://cdn.example/"));
    }

    /**
     * 处理所有的img标签的src属性，把相对路径的src值补全为以ip开头的地址
     *
     * @param content html内容
     * @param ip      图片地址前缀
     * @return 处理后的html内容
     */
    public static String repairContent(String content, String ip) {
        // A src starting with a slash, plain or preceded by a backslash, is first replaced
        // textually with the prefix, so the loop below treats it as absolute.
        String newContent = addImageUrl(content, ip);

        String img = "";
        String src = "";
        // 定义正则表达式查找<img>标签
        String regex_img = "(<img.*src\\s*=\\s*(.*?)[^>]*?>)";
        Pattern p_img = Pattern.compile(regex_img, Pattern.CASE_INSENSITIVE);
        // The matcher keeps scanning the string it was built on; rewrites go into newContent, so
        // they never shift the scan.
        Matcher m_img = p_img.matcher(newContent);
        while (m_img.find()) {
            LogUtil.logI("repaireContentBefore", "###");
            // 得到<img />数据
            img = m_img.group();
            // 匹配<img>中的src数据
            Matcher m_src = Pattern.compile(" src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            // Group 1 is the attribute value without an opening quote, cut lazily at the first
            // quote, > or whitespace.
            while (m_src.find()) {
                // 得到src属性
                src = m_src.group(1);
                if (!TextUtils.isEmpty(src)) {
                    LogUtil.logI("repaireContent->", src);
                    String newSrc = src;
                    String base = ip.endsWith("/") ? ip.substring(0, ip.length() - 1) : ip;
                    // Absolute http and https addresses and inline base64 PNG data are left
                    // unchanged.
                    if (!src.startsWith("http://") && !src.startsWith("https://") && !src.contains("data:image/png;base64") && src.startsWith("/")) {
                        newSrc = base + src;
                    } else if (!src.startsWith("http://") && !src.startsWith("https://") && !src.contains("data:image/png;base64") && !src.startsWith("/")) {
                        newSrc = base + "/" + src;
                    }
                    // String.replace rewrites every identical src fragment in the page at once, so
                    // a repeated image is fixed on its first match.
                    newContent = newContent.replace(m_src.group(), m_src.group().replace(src, newSrc));
                }
            }
        }
        LogUtil.logI("repaireContentLater", newContent);
        return newContent;
    }

    private static String addImageUrl(String oldStr, String imgUrl) {
        if (oldStr.contains("src=\\\"/")) {

            // This branch handles markup whose quotes are preceded by a backslash; in both
            // branches a backslash right after .png is removed.
            return oldStr.replace("src=\\\"/", "src=" + "\"" + imgUrl).replace(".png\\", ".png");
        } else {

            return oldStr.replace("src=\"/", "src=" + "\"" + imgUrl).replace(".png\\", ".png");
        }
    }

    public static String getHtml(String body, int fontLevel) {
        int fontSize = 16;
        // Levels 0 to 4 map to 14, 15, 16, 18 and 20 px; any other level keeps 16.
        switch (fontLevel) {
            case 0:
                fontSize = 14;
                break;
            case 1:
                fontSize = 15;
                break;
            case 2:
                fontSize = 16;
                break;
            case 3:
                fontSize = 18;
                break;
            case 4:
                fontSize = 20;
                break;
        }
        StringBuffer sb = new StringBuffer();
        // Line height is twice the font size minus a quarter of it, using integer division: 15px
        // gives 30 - 3 = 27px, and 16px gives 28px.
        sb.append("<!DOCTYPE html>")
                .append("<html lang=\"en\">")
                .append("<head>")
                .append("<meta charset=\"UTF-8\">")
                .append("<meta content=\"width=device-width," +
                        "height=device-height," +
                        "initial-scale=1.0," +
                        "maximum-scale=1.0," +
                        "user-scalable=no\" name=\"viewport\">")
                .append("<style>")
                //正文样式
                .append("body{")
                .append("width: 95% !important;\n" +
                        "height: auto;")
                .append("word-wrap: break-word;")//自动换行
                .append("font-size: " + fontSize + "px;")//字体大小
                .append("line-height:" + (fontSize * 2 - fontSize / 4) + "px;")//行间距
                .append("}")
                //图片适配
                .append("img{")
                .append("max-width:95%;")
                .append("height : auto;")
                .append("vertical-align: middle;")
                .append("}")
                .append("</style>")
                .append("</head>")
                .append("<body>")
                .append(body)
                .append("</body>")
                .append("</html>");
        return sb.toString();
    }


    private void loadLocal(String body) {
        // The asset base URL lets relative paths such as ./jquery-1.9.1.min.js in the question
        // page resolve to bundled assets.
        webView.loadDataWithBaseURL("file:///android_asset/", body, "text/html", "utf-8", null);
    }


    public void setInputText(String s) {
        String s1 = "<mark id=\"id_";
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // The first 20 bare mark tags get ids id_0 to id_19 in document order, and any later marks
        // keep no id, so change and showAnswer cannot reach them. The zero-based ids match the
        // jQuery index that the click handler passes back.
        for (int i = 1; i <= 20; i++) {
            s = s.replaceFirst("<mark>", s1 + (i - 1) + "\">");
        }
        quesyion = s;
        loadLocal(getQuestionHtml(s));
    }


    /**
     * 当键盘滑动到题目时 让题目滑动到中间通知h5
     */
    public void setChangeQuestion(int questionIndex) {
        // change exists only in the page built by getQuestionHtml; it scrolls the mark with id_
        // plus this index to the middle of the view.
        String changeQuestion = "change(" + questionIndex + ")";
        webView.evaluateJavascript(changeQuestion, null);
    }

    public void setAnswer(int position, String str) {
        //通知抽取答案列表落在题目上  h5处理
        String answer = "showAnswer(" + position + "," + JSONObject.quote(str) + ")";
        // JSONObject.quote turns the text into a quoted, escaped JavaScript string. showAnswer
        // writes the one-based number and the text into the mark, so position 2 with "apple" shows
        // 3.apple.
        webView.evaluateJavascript(answer, null);
    }

    public void setOnLoadChangeListener(OnWebViewLoadFinishedListener onLoadChangeListener) {
        this.onLoadChangeListener = onLoadChangeListener;
    }

    /**
     * Wraps the numbered markup in a page that loads jQuery from assets and styles marks as orange
     * underlined blanks. It also defines the click handler plus the showAnswer and change
     * functions that the Java side calls.
     */
    private String getQuestionHtml(String s) {
        String html = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <script type=\"text/javascript\"\n" +
                "            src=\"./jquery-1.9.1.min.js\"></script>\n" +
                "<style>\n" +
                "\tmark{\n" +
                "\t\tpadding-left: 16px;\n" +
                "\t\tpadding-right: 16px;\n" +
                "\t\tbackground-color: #FFFFFF;\n" +
                "\t\tcolor: #FE812D;\n" +
                "\t\tborder-bottom: 1px solid #FE812D;text-decoration: none;\n" +
                "\t}\n" +
                "</style></head>\n" +
                "<body style=\"line-height: 24px;\">\n" + s +
                "</body>\n" +
                "\n" +
                "<script>\n" +
                "        //此方法是用户点了页面的mark之后滚动到中间并且 调安卓ios方法\n" +
                "       $('mark').click(function () {\n" +
                "           var index = $('mark').index(this);\n" +
                "           document.getElementById('id_'+index).scrollIntoView({block: \"center\", behavior: \"smooth\"});\n" +
                "           android.showIndex(index) ;\n" +
                "           if(equipment){ //ios\n" +
                "\n" +
                "           }else {//安卓\n" +
                "\n" +
                "           }\n" +
                "       });\n" +
                "       //此方法是用户选了答案之后回填到页面\n" +
                "       function showAnswer(index,text) {\n" +
                "            $('mark').each(function () {\n" +
                "                $('#id_'+index).html(index+1+'.'+text)\n" +
                "            })\n" +
                "       }\n" +
                "       //此方法是用户滑动选项之后 我这边对应的题号滚动到中间 位置\n" +
                "        function change(index) {\n" +
                "            document.getElementById('id_'+index).scrollIntoView({block: \"center\", behavior: \"smooth\"})\n" +
                "        }\n" +
                "        //检测设备\n" +
                "        function equipment() {\n" +
                "            if (/(iPhone|iPad|iPod|iOS)/i.test(navigator.userAgent)) {  //判断iPhone|iPad|iPod|iOS\n" +
                "                return true;\n" +
                "            } else if (/(Android)/i.test(navigator.userAgent)) {   //判断Android\n" +
                "                return false;\n" +
                "            }\n" +
                "        }\n" +
                "</script>\n" +
                "\n" +
                "</html>";
        return html;
    }


    public class myJavaScriptInterface {
        Context context;

        public myJavaScriptInterface(Context c) {
            context = c;
        }

        @JavascriptInterface//仍然必不可少
        public void showIndex(final int index) {
            // Bridge methods run on a WebView background thread, so the zero-based blank index is
            // handed to the UI thread before it is posted on RxBus under this tag.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    RxBus.getDefault().post(index, "RESUME_PRACTICE_ENFGLISH_PAERR_CHILD");
                }
            });

        }
    }
}

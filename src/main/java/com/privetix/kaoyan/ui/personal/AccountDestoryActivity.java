/*
 * Shows an account-closure web page for the logged-in account and marks the account logged out
 * locally when the page's JavaScript reports an uncaught TypeError in the console. initWidget
 * installs the console hook and must run before initData, which builds the URL from the stored
 * account and loads it into the same web view.
 */
package com.privetix.kaoyan.ui.personal;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.blankj.utilcode.util.RegexUtils;
import com.privetix.factory.net.NetWorkUrl;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.widget.web.CommenWebView;

/**
 * @desc 账号注销活动
 */
public class AccountDestoryActivity extends BaseActivity {

    /**
     * Format template: %s takes the account string and %d the account type; NetWorkUrl.host is
     * applied once, when the activity is constructed.
     */
    private String baseUrl = NetWorkUrl.host("https://login.example/cn/wap-api/unset?account=%s&type=%d");
    private CommenWebView webViewWindow;

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("账号注销");
        webViewWindow = (CommenWebView) findViewById(R.id.web_view);
        webViewWindow.getWebView().setWebChromeClient(new WebChromeClient() {
            //重写默认事件，捕获Js错误，账号已注销
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmString) {
                // The console text is the only signal used: any message containing this substring
                // triggers logout, and the default handling still runs afterwards.
                if (cmString != null && cmString.message().contains("Uncaught TypeError")) {
                    Account.setLogout();
                }
                return super.onConsoleMessage(cmString);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // type：邮箱为2，其他为1
        String url = String.format(baseUrl, Account.getAccount(), (RegexUtils.isEmail(Account.getAccount()) ? 2 : 1));
        webViewWindow.getWebView().loadUrl(url);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_login_out_layout;
    }
}

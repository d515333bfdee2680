/*
 * A screen that reuses the activity_deal layout, sets its title and loads a fixed consultation
 * address into the CommenWebView found in that layout.
 */
package com.privetix.kaoyan.widget.web;

import com.privetix.factory.net.NetWorkUrl;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

/**
 * 在线咨询：在网页中打开客服咨询页面
 */
public class BaiduActivity extends BaseActivity {

    //在线咨询页面
    private static final String CONSULT_URL = NetWorkUrl.host("https://www.portal.example/cn/index/consult");

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_deal;
    }

    @Override
    protected void initWidget() {
        // Called first; tv_title is used right after it.
        super.initWidget();
        tv_title.setText("在线咨询");
        ((CommenWebView) findViewById(R.id.commentWeb)).setUrl(CONSULT_URL);
    }
}

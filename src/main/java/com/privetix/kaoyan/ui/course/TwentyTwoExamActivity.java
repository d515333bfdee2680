/*
 * Opens a page with a given title and web address. show packs both values into the intent, and
 * initArgs reads them back from the bundle. initWidget then puts the title in the toolbar text and
 * loads the address into the CommenWebView of the shared activity_deal layout.
 */
package com.privetix.kaoyan.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.widget.web.CommenWebView;

/**
 * 考研网课/面授课程介绍页：标题加网页
 */
public class TwentyTwoExamActivity extends BaseActivity {

    private String title;
    private String url;

    public static void show(Context context, String title, String url) {
        Intent intent = new Intent(context, TwentyTwoExamActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("url");
        }
        return super.initArgs(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_deal;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // An empty or missing title or url leaves that part as the layout had it, rather than
        // setting an empty value.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(url)) {
            ((CommenWebView) findViewById(R.id.commentWeb)).setUrl(url);
        }
    }
}

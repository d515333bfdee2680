/*
 * Shows one bundled image resource in a LargeImageView under a toolbar title. start launches the
 * screen, and initWidget loads the image and enables touch handling on it.
 */
package com.privetix.kaoyan.ui.remarks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.shizhefei.view.largeimage.LargeImageView;

public class WordActivity extends BaseActivity {

    @BindView(R.id.largeimageview)
    LargeImageView largeimageview;

    public static void start(Context context) {
        Intent intent = new Intent(context, WordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The image comes from a mipmap resource, so it ships with the app and is not fetched.
        largeimageview.setImage(R.mipmap.word_page_img);//设置图片拾取器，从Resource中获取图片显示
        largeimageview.setEnabled(true);//设置可操作，设置为false后将不处理touch事件。
        tv_title.setText("背单词");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the largeimageview field by its id against this activity's window.
        ButterKnife.bind(this);
    }
}

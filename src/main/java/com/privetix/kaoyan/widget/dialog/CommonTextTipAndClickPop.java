/*
 * Shows a popup through XPopup with an optional title and body and two buttons: cancel dismisses,
 * and OK runs an optional listener and then dismisses. Chainable setters store the texts in
 * fields, and setTxt copies them into the views when init runs. The popup ignores outside touches
 * and the back key, so the two buttons are the only way to close it. showPop builds the popup on
 * its first call and reuses it on later calls.
 */
package com.privetix.kaoyan.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.privetix.kaoyan.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

public class CommonTextTipAndClickPop extends CenterPopupView {

    private TextView tvTitle,tvContent;
    /**
     * Empty by default; an empty title or content keeps its view hidden, and empty button text
     * keeps the layout's label.
     */
    private String title = "";
    private String content = "";
    private String leftText = "";
    private String rightText = "";

    private Context context;
    private TextView tvCancel,tvOk;
    private View.OnClickListener rightListener;
    private BasePopupView show;

    public CommonTextTipAndClickPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_layout_common_text;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Both start GONE; setTxt shows each one only when its text is non-empty.
        tvTitle = findViewById(R.id.tv_pop_title);
        tvContent = findViewById(R.id.tv_content);
        tvTitle.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        // The cancel id comes from com.privetix.video.R, unlike the other ids.
        tvCancel = findViewById(com.privetix.video.R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener runs before dismiss, so it sees the popup still showing.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener!=null){
                    rightListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        setTxt();
    }

    public CommonTextTipAndClickPop setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonTextTipAndClickPop setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Sets both button labels at once, cancel first and then OK.
     */
    public CommonTextTipAndClickPop setLeftText(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
        return this;
    }

    private void setTxt() {
        if (!TextUtils.isEmpty(title)){
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(content)){
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(content);
        }

        if (!TextUtils.isEmpty(leftText)){
            tvCancel.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)){
            tvOk.setText(rightText);
        }
    }

    //右侧点击事件
    public CommonTextTipAndClickPop setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    /**
     * The first call builds the popup with its options and keeps the result; later calls show this
     * same view again without rebuilding it.
     */
    public void showPop(){
        if (show!=null){
            show();
        }else {
            show = new XPopup.Builder(context).autoOpenSoftInput(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .popupType(PopupType.Bottom)
                    .asCustom(this).show();
        }
    }
}

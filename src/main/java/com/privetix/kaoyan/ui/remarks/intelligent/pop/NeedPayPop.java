/*
 * Shows a message with cancel and confirm buttons, or a single acknowledgement button in login-tip
 * mode. Text and mode can be set before or after the views are bound. Each setter stores its value
 * and also updates the views if they exist, and initPopupContent() applies any stored value when
 * it binds them. Each button runs its optional listener and then dismisses, and outside taps do
 * not close the popup.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privetix.kaoyan.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

public class NeedPayPop extends CenterPopupView {

    private TextView tvContent;
    private BasePopupView show;
    private String content = "";
    private TextView tvLeft;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private TextView tvRight;
    private Context context;
    /**
     * Public flag read by initPopupContent(). When it is true, cancel is hidden and confirm is
     * relabelled 知道了.
     */
    public boolean isLoginTip = false;

    public NeedPayPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvContent = findViewById(R.id.tv_title);
        tvLeft = findViewById(R.id.tv_cancle);
        tvRight = findViewById(R.id.tv_ok);
        tvContent.setText(content);

        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(leftListener != null){
                    leftListener.onClick(v);
                }
                dismiss();
            }
        });

        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rightListener != null){
                    rightListener.onClick(v);
                }
                dismiss();
            }
        });

        // Covers setLoginTip(true) being called before the views existed, when the setter could
        // not touch them.
        if (isLoginTip) {
            tvLeft.setVisibility(GONE);
            tvRight.setText("知道了");
        }
    }

    public NeedPayPop setLoginTip(boolean isLoginTip){
        this.isLoginTip = isLoginTip;
        // Passing false only clears the flag. It does not bring back a cancel button that is
        // already hidden.
        if(tvLeft != null && isLoginTip){
            tvLeft.setVisibility(GONE);
            tvRight.setText("知道了");
        }
        return this;
    }

    public NeedPayPop setTvContent(String content){
        this.content = content;
        // If the views are not bound yet, initPopupContent() shows the stored content later.
        if(tvContent != null){
            tvContent.setText(content);
        }
        return this;
    }

    public NeedPayPop setOnLeftListener(View.OnClickListener listener){
        this.leftListener = listener;
        return this;
    }

    public NeedPayPop setOnRightListener(View.OnClickListener listener){
        this.rightListener = listener;
        return this;
    }

    public void showPop(){
        if(show != null){
            show();
        }else{
            show = new XPopup.Builder(context)
                    .autoOpenSoftInput(false)
                    .dismissOnTouchOutside(false)
                    .popupType(PopupType.Bottom)
                    .asCustom(this)
                    .show();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_need_pay;
    }
}

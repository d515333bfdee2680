/*
 * Shows a tip with a confirm button and a close icon. The text is set through setLoginTip(), and
 * the outcome is reported through an AiTipCallBack. Back presses and outside taps are disabled, so
 * the user closes it through one of the two controls. Each control notifies the callback if one is
 * set.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privetix.kaoyan.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

public class LgwAiTipPop extends CenterPopupView {

    private ImageView ivClose;
    private TextView tvTip,tvOk;
    private BasePopupView show;
    private String tip = "";
    private String btnTxt = "";
    private Context context;
    private AiTipCallBack contentListener;

    public LgwAiTipPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ivClose = findViewById(R.id.iv_close);
        tvTip = findViewById(R.id.tv_tip);
        tvOk = findViewById(R.id.tv_ok);

        // Confirm reports onSerivce() and then dismisses.
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contentListener != null){
                    contentListener.onSerivce();
                }
                dismiss();
            }
        });

        // Close dismisses and then reports onClose().
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(contentListener != null){
                    contentListener.onClose();
                }
                dismiss();
            }
        });
    }

    @Override
    public void init() {
        // Copies the stored tip and button text into the views. setLoginTip() only stores them, so
        // it must be called before the popup is shown for its text to appear.
        super.init();
        tvTip.setText(tip);
        tvOk.setText(btnTxt);
    }

    public LgwAiTipPop setLoginTip(String tip,String btnTxt){
        this.tip = tip;
        this.btnTxt = btnTxt;
        return this;
    }

    public void showPop(){
        if(show != null){
            show();
        }else{
            show = new XPopup.Builder(context)
                    .autoOpenSoftInput(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .popupType(PopupType.Bottom)
                    .asCustom(this)
                    .show();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_ai_tip;
    }

    public LgwAiTipPop setContentListener(AiTipCallBack contentListener) {
        this.contentListener = contentListener;
        return this;
    }

    /**
     * Receives the user's choice: onSerivce() for the confirm button and onClose() for the close
     * icon.
     */
    public interface AiTipCallBack {
        void onSerivce();
        void onClose();
    }


}

/*
 * Shows a two-button confirmation popup built from the pop_adopt_answer layout. Callers register
 * optional left and right click listeners through the chained setters, then call showPop().
 * initPopupContent() wires each button to run its listener, if one is set, and then dismiss the
 * popup. The first showPop() builds the popup through XPopup.Builder and keeps the returned view,
 * so later calls reopen the same instance.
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

public class AdoptAnswerPop extends CenterPopupView {

    /**
     * Holds the view returned by the first showPop(). Non-null means the popup has been built once
     * and can be reopened with show().
     */
    private BasePopupView show;
    private TextView tvLeft;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private TextView tvRight;
    private Context context;

    public AdoptAnswerPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);

        // The listener field is read at click time, so a setter called after the views are bound
        // still takes effect.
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


    }

    public AdoptAnswerPop setOnLeftListener(View.OnClickListener listener){
        this.leftListener = listener;
        return this;
    }

    public AdoptAnswerPop setOnRightListener(View.OnClickListener listener){
        this.rightListener = listener;
        return this;
    }

    public void showPop(){
        if(show != null){
            show();
        }else{
            show = new XPopup.Builder(context)
                    .autoOpenSoftInput(false)
                    .popupType(PopupType.Bottom)
                    .asCustom(this)
                    .show();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_adopt_answer;
    }

}

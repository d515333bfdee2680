/*
 * Bottom popup with an answer text field and cancel and submit buttons. Cancel dismisses the
 * popup. Submit passes non-empty text to the listener set through setmOnAnswerInputListener.
 * showPop builds the XPopup wrapper on its first call and re-shows the same instance afterwards.
 */
package com.privetix.kaoyan.ui.tiku.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.ui.tiku.callback.onAnswerInputListener;
import com.privetix.kaoyan.widget.dialog.XpopupSimpleBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

public class EnglishAnswerInputPop extends BottomPopupView {
    private EditText etInput;
    private TextView tvCancel;
    private TextView tvSub;

    public EnglishAnswerInputPop(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvCancel = findViewById(R.id.tvCancel);
        tvSub = findViewById(R.id.tvSub);
        etInput = findViewById(R.id.etInput);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input shows a short toast and returns without calling the listener. Submit
                // never dismisses the popup, whether or not the input is empty.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    ToastUtils.showShort("您还未输入答案");
                    return;
                }
                // The listener is optional; without one, a non-empty submit does nothing.
                if (mOnAnswerInputListener != null) {
                    mOnAnswerInputListener.onAnswer(etInput.getText().toString());
                }
            }
        });
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_english_answer_input;
    }

    private onAnswerInputListener mOnAnswerInputListener;
    /**
     * Handle returned by the XPopup builder; it stays null until the first showPop.
     */
    BasePopupView show;

    public void setmOnAnswerInputListener(onAnswerInputListener mOnAnswerInputListener) {
        this.mOnAnswerInputListener = mOnAnswerInputListener;

    }

    public void showPop() {
        if (show != null) {
            show.show();
        } else {
            // The first call wraps this view in a new popup that focuses the edit text without
            // opening the soft keyboard; later calls reuse this handle.
            show = new XPopup.Builder(getContext())
                    .autoOpenSoftInput(false)
                    .autoFocusEditText(true)
                    .setPopupCallback(new XpopupSimpleBack())
                    .asCustom(this)
                    .show();
        }
    }
}

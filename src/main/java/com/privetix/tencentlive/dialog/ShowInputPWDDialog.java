/*
 * Non-cancelable password prompt that reports either the typed text or a cancel, through the
 * listener type declared in SimpleTipDialog. Views are looked up and wired in the constructor, so
 * the listener can be set at any time before a click. Neither button dismisses the dialog; closing
 * it is left to the listener.
 */
package com.privetix.tencentlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privetix.tencentlive.R;

public class ShowInputPWDDialog extends Dialog {

    private TextView yes;
    private TextView no;
    private EditText et_password;

    /**
     * Null until set, and clicks are ignored while it is null.
     */
    private SimpleTipDialog.OnBtnClickListener onBtnClickListener;

    public ShowInputPWDDialog setOnBtnClickListener(SimpleTipDialog.OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        return this;
    }

    public ShowInputPWDDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public ShowInputPWDDialog(Context context) {
        super(context, R.style.AlphaDialogAct);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs from the constructor, before onCreate, so the views exist before any caller touches the
     * dialog. findView must come before setClick, or the listeners would be set on null views.
     */
    private void initView() {
        setContentView(R.layout.dialog_input_video_password);
        // The back key and outside touches do not close it, so the buttons are the only way out.
        setCancelable(false);
        findView();
        setClick();
    }

    private void setClick() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    // Passes the raw text, which may be empty.
                    onBtnClickListener.onSure(et_password.getText().toString());
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onCancel();
                }
            }
        });
    }

    private void findView() {
        et_password = (EditText) findViewById(R.id.et_password);
        yes = (TextView) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
    }
}

/*
 * Confirm dialog with a title and yes/no buttons. Each button first dismisses the dialog and then
 * calls the optional listener: yes gives onSure with an empty string, and no gives onCancel. The
 * setters return the dialog, so calls can be chained after construction.
 */
package com.privetix.tencentlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privetix.tencentlive.R;

public class SimpleTipDialog extends Dialog {

    private TextView yes;
    private TextView no;
    private TextView tv_title;
    /**
     * Public, so callers may assign it directly as well as through the setter.
     */
    public OnBtnClickListener onBtnClickListener;

    public SimpleTipDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public SimpleTipDialog(Context context) {
        super(context, R.style.AlphaDialogAct);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs in the constructor, so the views exist before any setter is called. The listener is
     * read at click time, so it may be set after this.
     */
    private void initView() {
        setContentView(R.layout.dialog_tip_simple);
        yes = (TextView) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
        tv_title = (TextView) findViewById(R.id.title);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the dialog is already closing when the
                // listener runs.
                SimpleTipDialog.this.dismiss();
                if (onBtnClickListener != null) {
                    // The empty string fills the shared listener signature; only the password
                    // dialog sends real text.
                    onBtnClickListener.onSure("");
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleTipDialog.this.dismiss();
                if (onBtnClickListener != null) {
                    onBtnClickListener.onCancel();
                }
            }
        });
    }

    public SimpleTipDialog setIsShowCancelBtn(boolean isShow) {
        if (isShow) {
            no.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the button's layout space, unlike INVISIBLE.
            no.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A String argument picks this overload over Dialog's setTitle(CharSequence), so the text goes
     * into the layout's own title view.
     */
    public SimpleTipDialog setTitle(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
        return this;
    }

    public SimpleTipDialog setOnBtnClickListener(OnBtnClickListener listener) {
        this.onBtnClickListener = listener;
        return this;
    }

    public SimpleTipDialog setOnCancelListener() {
        return this;
    }

    public SimpleTipDialog setOnSureListener() {
        return this;
    }

    /**
     * onSure carries entered text where a dialog has an input; this dialog passes "".
     */
    public interface OnBtnClickListener {
        void onCancel();

        void onSure(String str);
    }
}

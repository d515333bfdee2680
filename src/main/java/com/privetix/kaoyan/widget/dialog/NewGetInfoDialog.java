/*
 * Builds a modal dialog that shows a WeChat contact line and reports the user's choice to a
 * DialogItemClick listener. The Builder constructor does nearly all the work at once: it creates
 * the dialog, inflates the layout, fills in the text and wires three tap targets, each of which
 * dismisses the dialog before calling the listener. create() then attaches the inflated view,
 * makes the dialog cancelable and sets a translucent window background. It returns the same
 * instance made in the constructor, so the content only appears once create() has run.
 */
package com.privetix.kaoyan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.R;

public class NewGetInfoDialog extends Dialog {
    public NewGetInfoDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context mContext;
        private View dialogView;
        private TextView infoTv;
        private TextView addTv;
        private ImageView closeIV;
        private RelativeLayout rl;
        private DialogItemClick mDialogItemClick;
        private NewGetInfoDialog dialog;

        public Builder(Context context, int theme, DialogItemClick activity) {
            this.mContext = context;
            mDialogItemClick = activity;
            dialog = new NewGetInfoDialog(context, theme);
            // Inflated with no parent, so the root's XML layout params are dropped; width and
            // height are set by hand a few steps further down.
            dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_get_info_new_layout, null);
            rl = dialogView.findViewById(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mDialogItemClick != null) {
                        mDialogItemClick.onCancel();
                    }
                }
            });
            // Width is 80% of the screen width, truncated by the int cast: a 1080 px screen gives
            // 864 px, while the height wraps the content.
            dialogView.setLayoutParams(new RelativeLayout.LayoutParams((int) (ScreenUtils.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
            closeIV = dialogView.findViewById(R.id.closeIV);
            addTv = dialogView.findViewById(R.id.addTv);
            infoTv = dialogView.findViewById(R.id.infoTv);
            String s = context.getResources().getString(R.string.add_info_man);
            // When the stored WeChat value is empty or the literal "{}", "sample_wechat" is used
            // instead; otherwise the stored value is passed to String.format with the resource as
            // the pattern.
            String format = String.format(s, TextUtils.isEmpty(IdentSPUtil.getWechat()) || IdentSPUtil.getWechat().equals("{}") ? "sample_wechat" : IdentSPUtil.getWechat());
            infoTv.setText(format);
            closeIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (mDialogItemClick != null) {
                        mDialogItemClick.onCancel();
                    }
                }
            });
            addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (mDialogItemClick != null) {
                        mDialogItemClick.addWeChat();
                    }
                }
            });
        }

        public NewGetInfoDialog create() {
            dialog.setContentView(dialogView);
            // Back presses and outside touches also close the dialog, but only the click handlers
            // call DialogItemClick.onCancel, so those paths notify no one.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.translucent)));
            return dialog;
        }

    }

    /**
     * onCancel follows a tap on rl or the close icon, and addWeChat follows a tap on addTv; both
     * arrive after the dialog is already dismissed.
     */
    public interface DialogItemClick {
        void onCancel();
        void addWeChat();
    }
}

/*
 * Centered XPopup view showing the WeChat contact text, with a close icon and an add button.
 * onCreate finds the views, fills in the text with the same "sample_wechat" fallback as
 * NewGetInfoDialog, and wires the buttons; only the add button calls dialogCallBack.clickOk, after
 * dismissing. init clears the stored register-reward flag. showPop builds the popup on the first
 * call and reuses it afterwards.
 */
package com.privetix.kaoyan.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

public class RegistRewordDialog extends CenterPopupView {

    private TextView infoTv;
    private TextView addTv;
    private ImageView closeIV;
    private BasePopupView show;
    private Context context;
    private dialogCallBack dialogCallBack;

    public void setDialogCallBack(RegistRewordDialog.dialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    public interface dialogCallBack {
        void clickOk();
    }

    public RegistRewordDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        infoTv = findViewById(R.id.infoTv);
        addTv = findViewById(R.id.addTv);
        closeIV = findViewById(R.id.closeIV);
        String s = getResources().getString(R.string.add_info_man);
        String format = String.format(s, TextUtils.isEmpty(IdentSPUtil.getWechat()) || IdentSPUtil.getWechat().equals("{}") ? "sample_wechat" : IdentSPUtil.getWechat());
        infoTv.setText(format);
        closeIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without notifying dialogCallBack.
                dismiss();
            }
        });
        addTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.clickOk();
                }
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // Cleared as the popup initialises, whatever the user taps later.
        IdentSPUtil.setIsShowRegisterRewardDialog(false);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_get_info_layout;
    }


    public void showPop() {
        // After the first call the cached popup is shown again instead of a new one being built.
        if (show != null) {
            show();
        } else {
            // Touching outside does not close it, and the soft keyboard is not opened
            // automatically.
            show = new XPopup.Builder(context)
                    .autoOpenSoftInput(false)
                    .dismissOnTouchOutside(false)
                     .popupType(PopupType.Center)
                    .asCustom(this).show();
        }
    }
}

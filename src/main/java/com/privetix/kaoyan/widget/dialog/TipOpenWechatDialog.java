/*
 * DialogFragment that shows an ID with two buttons. Cancel dismisses; the positive button passes
 * the ID to OpenWechatUtil.dealWechat, which copies it and opens the app, then calls the
 * callback's goOn, or dismisses itself if no callback is set. The ID comes from setChat or
 * setWeChat, or from IdentSPUtil when neither gave a non-empty value.
 */
package com.privetix.kaoyan.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.util.OpenWechatUtil;
import com.privetix.kaoyan.widget.dialog.listener.IdialogCallBack;

/**
 * 提示添加微信：显示微信号，“去微信”复制微信号并打开微信，然后回调 goOn（未设置回调时自行关闭）
 */
public class TipOpenWechatDialog extends DialogFragment {

    /**
     * Read only when the dialog is built, so it has to be set before show.
     */
    private String wechat;
    private IdialogCallBack callBack;

    public void setCallBack(IdialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置要添加的微信号，未设置时使用本地保存的微信号
     */
    public void setChat(String wechat) {
        this.wechat = wechat;
    }

    public TipOpenWechatDialog setWeChat(String wechat) {
        // Same effect as setChat, but returns this so calls can be chained.
        this.wechat = wechat;
        return this;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "TipOpenWechatDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fallback runs in onCreateDialog; a recreated fragment has an empty field, so it
        // shows the stored ID.
        if (TextUtils.isEmpty(wechat)) {
            wechat = IdentSPUtil.getWechat();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("添加微信")
                .setMessage("微信号：" + wechat + "\n复制微信号后打开微信，搜索添加即可")
                .setNegativeButton("取消", (dialog, which) -> dismiss())
                .setPositiveButton("去微信", (dialog, which) -> {
                    OpenWechatUtil.dealWechat(requireContext(), wechat);
                    // With a callback set, this code does not call dismiss; what happens next is
                    // up to goOn.
                    if (callBack != null) {
                        callBack.goOn();
                    } else {
                        dismiss();
                    }
                })
                .create();
    }
}

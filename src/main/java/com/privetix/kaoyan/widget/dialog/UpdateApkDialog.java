/*
 * DialogFragment announcing a new version. The text given to getInstance is stored in the
 * arguments bundle and shown as the message, and the two buttons call the callback's dismiss or
 * sure. The text survives fragment recreation, but the callback field does not, so after
 * recreation the buttons call nothing.
 */
package com.privetix.kaoyan.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.privetix.kaoyan.helper.update.updateDialogCallBack;

/**
 * 发现新版本：显示更新内容，“立即更新”回调 sure，“忽略此版本”回调 dismiss
 */
public class UpdateApkDialog extends DialogFragment {

    private static final String KEY_TEXT = "text";

    private updateDialogCallBack mCallBack;

    /**
     * @param text 新版本的更新说明
     */
    public static UpdateApkDialog getInstance(String text) {
        // Use this factory instead of the constructor, since the message is read only from the
        // arguments.
        UpdateApkDialog dialog = new UpdateApkDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT, text);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setmCallBack(updateDialogCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "UpdateApkDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments give an empty message.
        String text = getArguments() == null ? "" : getArguments().getString(KEY_TEXT);
        return new AlertDialog.Builder(requireContext())
                .setTitle("发现新版本")
                .setMessage(text)
                .setNegativeButton("忽略此版本", (dialog, which) -> {
                    // With no callback, the buttons do nothing beyond the dialog's own closing.
                    if (mCallBack != null) {
                        mCallBack.dismiss();
                    }
                })
                .setPositiveButton("立即更新", (dialog, which) -> {
                    if (mCallBack != null) {
                        mCallBack.sure();
                    }
                })
                .create();
    }
}

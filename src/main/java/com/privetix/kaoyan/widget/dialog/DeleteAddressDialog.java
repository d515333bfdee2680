/*
 * A confirmation dialog built on BaseDialog, with warning text, a cancel button and a confirm
 * button wired through ButterKnife annotations. Cancel dismisses, and confirm calls
 * ConfirmListener.confirm() and then dismisses.
 */
package com.privetix.kaoyan.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.kaoyan.R;

public class DeleteAddressDialog extends BaseDialog {

    @BindView(R.id.tv_warn)
    TextView tvWarn;
    /**
     * This id comes from com.privetix.video.R, and the click switch below uses the same one.
     */
    @BindView(com.privetix.video.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    private ConfirmListener confirmListener;


    /**
     * One handler serves both buttons and tells them apart by view id; a confirm tap with no
     * listener set leaves the dialog open.
     */
    @OnClick({R.id.tv_cancle, com.privetix.video.R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case com.privetix.video.R.id.tv_confirm:
                if (confirmListener != null) {
                    confirmListener.confirm();
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected int getContentViewLayId() {
        return R.layout.dialog_delete_address;
    }

    /**
     * Returns this so the listener can be set in the same chain that creates the dialog.
     */
    public DeleteAddressDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public interface ConfirmListener {
        void confirm();
    }
}

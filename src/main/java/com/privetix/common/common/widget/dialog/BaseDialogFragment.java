package com.privetix.common.common.widget.dialog;

import android.app.Dialog;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment whose window takes the size that getWH returns each time it starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Window width and height in pixels (or a LayoutParams constant).
     */
    protected abstract int[] getWH();

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            int[] wh = getWH();
            window.setLayout(wh[0], wh[1]);
        }
    }
}

/*
 * Bottom XPopup view that shows the protocol layout and closes when its confirm view is tapped.
 * showPop wraps this instance in a new XPopup builder and shows it.
 */
package com.privetix.kaoyan.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.privetix.kaoyan.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class ProtocolTipDialog extends BottomPopupView {


    public ProtocolTipDialog(@NonNull Context context) {
        super(context);
    }



    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Tapping tvSure only dismisses; no result is reported to the caller.
        findViewById(R.id.tvSure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_protocol_view;
    }


    public void showPop() {
        new XPopup.Builder(getContext())
                .asCustom(this)
                .show();
    }
}

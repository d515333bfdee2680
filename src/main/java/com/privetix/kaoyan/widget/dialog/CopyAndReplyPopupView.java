/*
 * A popup through XPopup offering copy and reply; a tap reports which option was chosen to a
 * FunClickListener, true for copy and false for reply, and then dismisses. When no listener is
 * set, taps do nothing and the popup stays open. showPop builds the popup once and reuses it
 * afterwards.
 */
package com.privetix.kaoyan.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privetix.kaoyan.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

public class CopyAndReplyPopupView extends CenterPopupView {
    private TextView tvCopy,tvReply;
    private Context context;
    private CopyAndReplyPopupView show;

    public CopyAndReplyPopupView(Context context) {
        super(context);
        this.context = context;
    }

    public interface FunClickListener{
        void onFunClick(boolean isCopy);
    }

    private FunClickListener clickListener;
    public void setClickListener(FunClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_copy_and_reply;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvCopy = findViewById(R.id.tvCopy);
        tvReply = findViewById(R.id.tvReply);

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onFunClick(true);
                    dismiss();
                }
            }
        });

        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onFunClick(false);
                    dismiss();
                }
            }
        });
    }

    /**
     * The first call builds the centered popup and stores it; later calls only call show() again.
     */
    public void showPop(){
        if (show!=null){
            show();
        }else {
            show = (CopyAndReplyPopupView) new XPopup.Builder(context).autoOpenSoftInput(false)
                    .popupType(PopupType.Center)
                    .asCustom(this).show();
        }
    }
}

/*
 * Asks the user to confirm spending 雷豆 to view a question, with a cancel button and a confirm
 * button. setLoginTip() stores the user's total and the cost, and setData() turns them into the
 * title and a subtitle. Each button runs its optional listener before dismissing. Outside taps are
 * disabled, so the user leaves through a button.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privetix.common.utils.HtmlUtil;
import com.privetix.kaoyan.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

public class AiNeedPayPop extends CenterPopupView {

    private TextView tvContent;
    private BasePopupView show;
    /**
     * Title text that initPopupContent() places. setData() replaces it whenever needLeidou is
     * non-zero.
     */
    private String content = "";
    private TextView tvLeft;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;
    private TextView tvRight;
    private Context context;
    private int allLeiDou;
    private int needLeidou;
    private TextView tvContentSub;

    public AiNeedPayPop(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tvContent = findViewById(R.id.tv_title);
        tvContentSub = findViewById(R.id.tv_title_sub);
        tvLeft = findViewById(R.id.tv_cancle);
        tvRight = findViewById(R.id.tv_ok);
        tvContent.setText(content);

        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(leftListener != null){
                    leftListener.onClick(v);
                }
                dismiss();
            }
        });

        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rightListener != null){
                    rightListener.onClick(v);
                }
                dismiss();
            }
        });
        Log.e("测试u","initPopupContent");
    }

    @Override
    public void init() {
        super.init();
        setData();
    }

    private void setData() {
        // Does nothing until initPopupContent() has bound the views. A zero cost also leaves the
        // title from setTvContent() in place.
        if(tvContent != null){
            if(needLeidou == 0) return;
            tvContent.setText(String.format("是否花费%d雷豆查看问题？",needLeidou));
            String s;
            // When the cost exceeds the total, the extra string resource is appended to the
            // subtitle. For example, cost 30 with total 20 gives a title asking to spend 30 and a
            // subtitle with the total 20 plus that resource. Cost 20 with total 20 shows only the
            // total.
            if(needLeidou>allLeiDou){
                 s = (String.format("您当前的雷豆总数：%d", allLeiDou))+getResources().getString(R.string.str_ai_leidou);
            }else {
                 s = (String.format("您当前的雷豆总数：%d", allLeiDou));
            }
            // HtmlUtil.fromHtml lets markup in the appended resource render as styled text.
            tvContentSub.setText(HtmlUtil.fromHtml(s));

        }


    }

    /**
     * Only stores the values. setData() writes them to the views from init().
     */
    public AiNeedPayPop setLoginTip(int allLeiDou,int needLeidou){
        this.allLeiDou = allLeiDou;
        this.needLeidou = needLeidou;
        return this;
    }

    public AiNeedPayPop setTvContent(String content){
        this.content = content;
        return this;
    }

    public AiNeedPayPop setOnLeftListener(View.OnClickListener listener){
        this.leftListener = listener;
        return this;
    }

    public AiNeedPayPop setOnRightListener(View.OnClickListener listener){
        this.rightListener = listener;
        return this;
    }

    public void showPop(){
        if(show != null){
            show();
        }else{
            show = new XPopup.Builder(context)
                    .autoOpenSoftInput(false)
                    .dismissOnTouchOutside(false)
                    .popupType(PopupType.Bottom)
                    .asCustom(this)
                    .show();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_ai_need_pay;
    }
}

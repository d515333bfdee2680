/*
 * Shows a centered popup that reports a reward amount in one of two modes, chosen by
 * isShowAnalysis. One mode is a plain confirmation with a configurable title. The other announces
 * a recommended analysis, with a random subtitle and a button to view it. The setTvLeiDou setters
 * store their values and call setUi, which does nothing until initPopupContent has found the views
 * and calls it again, so values given before or after inflation both appear. showPop builds the
 * XPopup wrapper once and then reuses it, but only in analysis mode. Button clicks dismiss through
 * that wrapper and report to the optional OnAnalysisClick listener.
 */
package com.privetix.kaoyan.widget.dialog.vip;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.privetix.common.utils.LogUtil;
import com.privetix.kaoyan.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupType;

/**
 * 解析后赠送雷豆和观看解析按钮弹窗
 */

public class AnalysisRewardPop extends CenterPopupView implements View.OnClickListener {
    private Context context;
    private boolean isShowAnalysis = false;
    private String leiDouNum;
    private String title = "解析提交成功";
    private TextView tvTitle;
    private String smallTitle = "";
    private TextView tvTitleSmall;
    private TextView tvLeiDou;
    private TextView tvOk;
    private TextView tvSeeAnalysis;
    private OnAnalysisClick onAnalysisClick;
    /**
     * Wrapper returned by XPopup, set only by showPop in analysis mode; both button handlers
     * dismiss through it.
     */
    private BasePopupView show;
    private String analysisId;

    public AnalysisRewardPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findView();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_analysis_reward_pop;
    }

    private void findView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitleSmall = findViewById(R.id.tv_title_small);
        tvLeiDou = findViewById(R.id.tv_get_leidou_num);
        tvOk = findViewById(R.id.tv_ok);
        tvSeeAnalysis = findViewById(R.id.tv_see_analysis);
        tvOk.setOnClickListener(this);
        tvSeeAnalysis.setOnClickListener(this);
        setUi();
    }

    private void setUi() {
        // tvTitle stays null until findView runs, so setter calls made before inflation only store
        // their values here.
        if (tvTitle == null)
            return;
        if (!isShowAnalysis) {
            tvSeeAnalysis.setVisibility(View.GONE);
            tvTitle.setText(title);
            tvTitleSmall.setText("恭喜你获得");
        } else {
            tvSeeAnalysis.setVisibility(View.VISIBLE);
            tvTitle.setText("解析被推荐为优秀解析");
            tvTitleSmall.setText(getSmallTitle());
        }
        // With %s, a null count is rendered as the text "null" before the unit.
        tvLeiDou.setText(String.format("%s雷豆", leiDouNum));
    }

    private String getSmallTitle() {
        // Math.random()*10 truncates to 0–9, and % 5 maps that to 0–4 with equal chances. For
        // example, 0.73 gives 7, then 2, so case 2 is used; 0 falls to default.
        int random = (int) (Math.random() * 10) % 5;
        switch (random) {
            case 1:
                return "我的妈呀，优秀！赠送您";
            case 2:
                return "牛逼！牛逼！赠送您";
            case 3:
                return "OMG，您真棒！赠送您";
            case 4:
                return "给解析大佬给下跪！赠送您";
            default:
                return "厉害了我的崽！赠送您";

        }
    }

    public AnalysisRewardPop setOnAnalysisClick(OnAnalysisClick onAnalysisClick) {
        this.onAnalysisClick = onAnalysisClick;
        return this;
    }

    /**
     * 创建弹窗
     *
     * @param isShowAnalysis false:创建的是提交解析后的弹窗，默认创建的是后者
     */
    public AnalysisRewardPop setTvLeiDou(String leiDouNum, boolean isShowAnalysis) {
        this.leiDouNum = leiDouNum;
        this.isShowAnalysis = isShowAnalysis;
        setUi();
        return this;
    }

    /**
     * Forces confirmation mode and replaces the default title with the given one.
     */
    public AnalysisRewardPop setTvLeiDou(String leiDouNum, String title) {
        this.leiDouNum = leiDouNum;
        this.isShowAnalysis = false;
        this.title = title;
        setUi();
        return this;
    }

    public AnalysisRewardPop setOnAnalysisClickId(String analysisId) {
        this.analysisId = analysisId;
        return this;
    }

    public void showPop() {
        // Outside analysis mode nothing is shown, and only the log line runs.
        if (isShowAnalysis) {
            if (show != null) {
                show();
            } else {
                show = new XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .autoOpenSoftInput(false)
                        .popupType(PopupType.Center).
                                asCustom(this).
                                show();
            }
        }
        LogUtil.i("我是解析弹窗：我来啦");

    }

    @Override
    public void onClick(View v) {
        // OK dismisses first and then calls onDissmiss followed by onDeal.
        if (v.getId() == R.id.tv_ok) {
            show.dismiss();
            if (onAnalysisClick != null) {
                onAnalysisClick.onDissmiss();
                onAnalysisClick.onDeal();
            }
        } else if (v.getId() == R.id.tv_see_analysis) {
            // The view button reports the stored id through onAnalysis, then onDeal, and dismisses
            // last.
            if (onAnalysisClick != null) {
                onAnalysisClick.onAnalysis(analysisId);
                onAnalysisClick.onDeal();
            }
            show.dismiss();
        }
    }

    /**
     * onAnalysis receives the id set through setOnAnalysisClickId, or null if none was set. onDeal
     * runs after either button.
     */
    public interface OnAnalysisClick {
        void onAnalysis(String id);

        void onDissmiss();

        void onDeal();
    }
}

/*
 * Shows a full-screen practice report with its own back button instead of the base toolbar.
 * initWidget pads the top container under the status bar, and tapping ivBack finishes the
 * activity. Its views are bound by DoTopicReportActivity_ViewBinding.
 */
package com.privetix.kaoyan.ui.personal.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.utils.MyStatusBarUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

//刷题报告
public class DoTopicReportActivity extends BaseActivity {

    @BindView(R.id.tv_done_nub)
    TextView tvDoneNub;
    @BindView(R.id.tv_done_leidou)
    TextView tvDoneLeidou;
    @BindView(R.id.tv_done_leidou_all)
    TextView tvDoneLeidouAll;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_do_report;
    }

    @Override
    protected int getToolBarLayoutId() {
        // Returns 0 instead of a toolbar layout id; ivBack serves as the back control.
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyMethod("进入了刷题报告界面");
    }

    @Override
    public void onPause() {
        super.onPause();
        emptyMethod("离开了刷题报告界面");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Pads llTop by the status bar height so the content sits below it.
        MyStatusBarUtil.setPadding(this, llTop);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Lets the user pick one of two payment rows and keeps their check marks mutually exclusive. Views
 * are bound in onCreate. A tap on either row updates defaultChoice and then redraws both check
 * boxes through setPayMethod, which initData also calls to show the starting state.
 */
package com.privetix.kaoyan.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

public class PayMethodChoiceActivity extends BaseActivity {

    @BindView(R.id.cv_alipy_logo)
    ImageView cvAlipyLogo;
    @BindView(R.id.tv_alipay_choose_btn)
    CheckedTextView tvAlipayChooseBtn;
    @BindView(R.id.cv_wechat_logo)
    ImageView cvWechatLogo;
    @BindView(R.id.tv_wechat_choose_btn)
    CheckedTextView tvWechatChooseBtn;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.rl_alipy)
    RelativeLayout rlAlipy;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    /**
     * 0 selects the Alipay row and 1 the WeChat row; it starts at 0, so Alipay is checked first.
     */
    private int defaultChoice=0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_method_choice;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("支付");
    }

    @Override
    protected void initData() {
        super.initData();
        setPayMethod();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void setPayMethod(){
        // Each box is checked by its own comparison, so a choice of 0 or 1 checks exactly one box
        // and any other value would clear both.
        tvAlipayChooseBtn.setChecked(defaultChoice==0);
        tvWechatChooseBtn.setChecked(defaultChoice==1);
    }

    @OnClick({R.id.rl_alipy, R.id.rl_wechat})
    public void onViewClicked(View view) {
        // Tapping the WeChat row sets the choice to 1, so Alipay is unchecked and WeChat checked;
        // an unmatched id keeps the old choice but still refreshes.
        switch (view.getId()) {
            case R.id.rl_alipy:
                defaultChoice=0;
                break;
            case R.id.rl_wechat:
                defaultChoice=1;
                break;
        }
        setPayMethod();
    }
}

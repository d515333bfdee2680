/*
 * Shows the exchange screen. Each edit of the amount field turns the text into an int and shows
 * the matching points on a label. Tapping either pay-method row records 0 or 1 in defaultChoice,
 * and setPayMethod then checks one box and unchecks the other, so the two rows act as a single
 * choice. initData runs setPayMethod once, so the first option appears checked before any tap.
 */
package com.privetix.kaoyan.ui.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privetix.common.utils.StringUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

public class IntegralExChangeActivity extends BaseActivity {


    @BindView(R.id.cv_alipy_logo)
    ImageView cvAlipyLogo;
    @BindView(R.id.tv_alipay_choose_btn)
    CheckedTextView tvAlipayChooseBtn;
    @BindView(R.id.rl_alipy)
    RelativeLayout rlAlipy;
    @BindView(R.id.cv_wechat_logo)
    ImageView cvWechatLogo;
    @BindView(R.id.tv_wechat_choose_btn)
    CheckedTextView tvWechatChooseBtn;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;

    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.et_recharge_money)
    EditText etRechargeMoney;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;

    private int defaultChoice = 0; // 默认是支付宝，0 表示支付宝，1表示微信支付
    /**
     * Last amount parsed from the input. An empty field gives 0.
     */
    private int etMoney=0;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_integral_exchange_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("雷豆兑换");
        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. The text is trimmed first, so an input of only spaces
                // counts as empty and shows 0.
                String etMoneyStr = s.toString().trim();
                etMoney = TextUtils.isEmpty(etMoneyStr) ? 0 : StringUtil.StringToInt(etMoneyStr);
                refreshDataByMoneyChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void refreshDataByMoneyChange() {


        // Shows 100 雷豆 per unit entered, e.g. 5 gives "500雷豆". The product is computed as a long,
        // so large amounts do not wrap around.
        tvIntegralNum.setText(etMoney*100L+"雷豆");
    }

    @Override
    protected void initData() {
        super.initData();
        // Draws the starting choice (0) before the user taps anything.
        setPayMethod();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.rl_alipy, R.id.rl_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_alipy:
                // Any other id leaves defaultChoice as it was. The redraw below still runs.
                defaultChoice = 0;
                break;
            case R.id.rl_wechat:
                defaultChoice = 1;
                break;
            default:
                break;
        }
        setPayMethod();
    }

    private void setPayMethod() {
        // Since defaultChoice is only ever set to 0 or 1 here, exactly one box is checked at a
        // time.
        tvAlipayChooseBtn.setChecked(defaultChoice == 0);
        tvWechatChooseBtn.setChecked(defaultChoice == 1);
    }
}

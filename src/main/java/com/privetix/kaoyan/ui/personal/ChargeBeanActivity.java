/*
 * Lets the user recharge their bean balance. It shows the current balance from the stored user
 * record and previews the beans for the typed amount at 100 beans per unit. On pay it creates a
 * recharge order, requests that order's payment content and hands it to PayActivity. The two
 * requests are chained, because getOrder's success calls payOrder with the new order id, and both
 * are bound to the activity lifecycle. initData subscribes to the "PAY_SUCCESS" bus event, which
 * closes the screen.
 */
package com.privetix.kaoyan.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.utils.StringUtil;
import com.privetix.factory.data.leidou.OrderResult;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.pay.PayActivity;

/**
 * 充值雷豆activity
 */
public class ChargeBeanActivity extends BaseActivity {

    /**
     * Read once in initArgs from the user's integral string, where an empty string gives 0, and
     * displayed in initWidget.
     */
    private int beanTotal;

    public static void show(Context context) {
        Intent intent = new Intent(context, ChargeBeanActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        beanTotal = TextUtils.isEmpty(Account.getUser().getIntegral()) ? 0 : Integer.parseInt(Account.getUser().getIntegral());
        return super.initArgs(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyMethod("进入了充值雷豆界面");
    }


    @Override
    public void onPause() {
        super.onPause();
        emptyMethod("离开了我充值雷豆界面");
    }

    @BindView(R.id.tvBeanTotal)
    TextView tvBeanTotal;
    @BindView(R.id.tvBeanNum)
    TextView tvBeanNum;
    @BindView(R.id.etTextBeanNum)
    EditText etTextBeanNum;
    @BindView(R.id.btnPayNow)
    Button btnPayNow;

    @Override
    protected void initWidget() {
        super.initWidget();
        etTextBeanNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // An emptied field clears the preview instead of showing 0.
                if (TextUtils.isEmpty(s)) {
                    tvBeanNum.setText("");
                    return;
                }
                // A decimal point stops the update, so the previous preview text stays on screen
                // while the toast shows.
                if (str.contains(".")) {
                    ToastUtils.showShort("购买雷豆的金额必须为正整数");
                    return;
                }
                // Multiplying by 100L makes the product a long, so typing 5 shows "500雷豆".
                tvBeanNum.setText(StringUtil.StringToInt(str) * 100L + "雷豆");
            }
        });
        tvBeanTotal.setText(beanTotal + "");
    }

    @OnClick(R.id.btnPayNow)
    void onClick(View view) {
        String rechargeMoney = etTextBeanNum.getText().toString();
        // Only text that StringToInt turns into a number above 0 goes ahead, and the raw text, not
        // the parsed number, is sent as the amount.
        if (StringUtil.StringToInt(rechargeMoney) > 0) { //获取正常的大于0的数据
            getOrder(Account.getUid() + "", rechargeMoney);
        } else {
            ToastUtils.showShort("请正确输入雷豆数量");
        }
    }

    /**
     * Creates a recharge order for the user and amount and passes the returned order id to
     * payOrder; only the success path is handled here, the rest is left to BaseObserver.
     */
    private void getOrder(String userId, String amount) {
        HttpUtil.getChargeLeibeanOrder(userId, amount)
                .compose(provider.bindToLifecycle())
                .subscribe(new BaseObserver<OrderResult>() {
                    @Override
                    protected void onSuccess(OrderResult orderResult) {
                        int orderId = orderResult.getOrderId();
                        payOrder(orderId);
                    }
                });
    }

    /**
     * Requests the payment content for the order, with the id sent as a string, and opens
     * PayActivity with that content as its third argument.
     */
    private void payOrder(int orderId) {
        HttpUtil.leiBeanPay(orderId + "")
                .compose(provider.bindToLifecycle())
                .subscribe(new BaseObserver<OrderResult>() {
                    @Override
                    protected void onSuccess(OrderResult orderResult) {
                        String orderStr = orderResult.getContent();
                        PayActivity.show(ChargeBeanActivity.this, null, orderStr, "");
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        //支付成功，充值成功走这里
        RxBus.getDefault().subscribe(this, "PAY_SUCCESS", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean student) {
                //充值成功窗口结束
                finish();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_charge_bean;
    }
}

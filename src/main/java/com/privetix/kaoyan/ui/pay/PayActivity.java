/*
 * Pays for an order through the Alipay SDK. The order id, a ready payment string and course ids
 * arrive as intent extras. The pay button needs the Alipay box checked; it then uses the stored
 * payment string, or fetches one by order id first. onPay runs PayTask on a worker thread and
 * hands the result map back to mHandler. mHandler sets the activity result, opens the result
 * screen and, on success, posts RxBus events.
 */
package com.privetix.kaoyan.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.privetix.factory.data.order.AliPayBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.net.exception.ResponseThrowable;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 支付页面
 */

public class PayActivity extends BaseActivity {

    /**
     * Message code that marks a payment result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1000;


    private String order_id;
    private String orderInfo; // 订单信息
    private String courseId;

    @BindView(R.id.cv_alipy_logo)
    CircleImageView cvAlipyLogo;
    @BindView(R.id.tv_alipay_choose_btn)
    CheckedTextView tv_alipay_choose_btn;


    /**
     * context has to be an Activity, because the result is requested with request code 100.
     */
    public static void show(Context context, String id, String orderInfo, String courseId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("courseId", courseId);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    public static void show(Context context, String id, String orderInfo) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderId", id);
        intent.putExtra("orderInfo", orderInfo);
        ((Activity) context).startActivityForResult(intent, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyMethod("进入了支付界面");
    }

    @Override
    public void onPause() {
        super.onPause();

        emptyMethod("离开了支付界面");
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        order_id = getIntent().getStringExtra("orderId");
        orderInfo = getIntent().getStringExtra("orderInfo");
        // Course ids may be joined by commas. The handler splits them after a successful payment.
        courseId = getIntent().getStringExtra("courseId");//传过来的课程id

        return super.initArgs(bundle);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay;
    }


    @Override
    protected void initWidget() {
        super.initWidget();

        // With no order id the screen acts as a recharge page, so it gets the other title.
        if (order_id == null) {
            tv_title.setText("雷豆充值");
        } else {
            tv_title.setText("支付订单");
        }

    }

    /**
     * 获取订单支付信息
     */
    private void getOrderRSA() {

        HttpUtil.getOrderInfoByOrderId("" + order_id).subscribe(new BaseObserver<AliPayBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The loading view stays up until the request either succeeds or fails.
                showLoading();
            }

            @Override
            protected void onSuccess(AliPayBean data) {
                hideLoading();
                // Only a successful reply replaces orderInfo and starts payment. Otherwise the
                // loading view just closes.
                if (data.success()) {
                    orderInfo = data.getContent();
                    onPay();
                }
            }

            @Override
            public void onFail(ResponseThrowable e) {
                super.onFail(e);
                hideLoading();
            }
        });
    }


    /**
     * call alipay sdk pay. 调用SDK支付
     */
    void onPay() {
        final String orderInfo = getOrderInfo();
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // payV2 blocks until the payment flow ends and returns the result as a map.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sends the map to mHandler, so the UI work happens on the thread that owns the
                // handler.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private String getOrderInfo() {
        return orderInfo;
    }

    /**
     * Created with no looper argument while the activity is being built, so it handles messages on
     * the thread that constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        setResult(RESULT_OK);
                        PayResultActivity.show(PayActivity.this,true);
                        RxBus.getDefault().post(true,"PAY_SUCCESS");
                        // PAYMENT_SUCCESS carries the order id. A courseId with commas also posts
                        // each part as BUT_COURSE_SUCCESS, which course lists use to raise that
                        // course's num.
                        if(!TextUtils.isEmpty(courseId)){
                            RxBus.getDefault().post(order_id,"PAYMENT_SUCCESS");


                            //如果课程id就多个课程（拼接）
                            if(courseId.contains(",")) {
                                String[] split = courseId.split(",");// 课程id
                                for (int i = 0; split!=null && i < split.length; i++) {
                                    RxBus.getDefault().post(split[i], "BUT_COURSE_SUCCESS");
                                }
                            }
                        }
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        setResult(RESULT_CANCELED);
                        PayResultActivity.show(PayActivity.this,false);
                        Toast.makeText(PayActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @OnClick({R.id.tv_alipay_choose_btn, R.id.btn_pay_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alipay_choose_btn:
                // Tapping the box toggles it, so a second tap unchecks Alipay again.
                tv_alipay_choose_btn.setChecked(!tv_alipay_choose_btn.isChecked());
                break;
            case R.id.btn_pay_now:

                if (!tv_alipay_choose_btn.isChecked()) {
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }

                // A payment string that is already present is used directly. Otherwise one is
                // fetched by order id, and nothing happens when both are empty.
                if (!TextUtils.isEmpty(orderInfo)) {
                    onPay();
                } else if (!TextUtils.isEmpty(order_id)) {
                    getOrderRSA();
                }

                break;
            default:
                break;
        }
    }
}

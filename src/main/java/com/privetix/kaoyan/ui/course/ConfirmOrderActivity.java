/*
 * Shows an order confirmation for one course or a list of courses, lets the user spend integral
 * points as a discount, picks an address and submits the purchase. initBefore reads the point
 * balance and the courses from the launching Intent and computes totalMoeny, which the point
 * watcher, refreshPriceData and initData all use, so those must run after it. initData fills the
 * price views and starts network loads for the balance and the addresses. Pressing pay creates an
 * order on the server, then submits it with the entered points through flatMap, and the returned
 * code picks the result page or the payment page.
 */
package com.privetix.kaoyan.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.privetix.common.utils.StringUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.address.AddressBean;
import com.privetix.factory.data.course.index.CourseItemBean;
import com.privetix.factory.data.leidou.LeiDouBaseBean;
import com.privetix.factory.data.request.SubOrderRequestBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpRemarksUtil;
import com.privetix.factory.net.HttpUtil;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.adapter.course.ConfirmOrderCourseAdapter;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.helper.MapUtils;
import com.privetix.kaoyan.ui.pay.PayActivity;
import com.privetix.kaoyan.ui.pay.PayResultActivity;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity {


    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_info_phone)
    TextView tvInfoPhone;
    @BindView(R.id.tv_info_address)
    TextView tvInfoAddress;
    @BindView(R.id.tv_total_integral)
    TextView tvTotalIntegral;
    @BindView(R.id.tv_deduct_money)
    TextView tvDeductMoney;
    @BindView(R.id.et_use_integral)
    EditText etUseIntegral;
    @BindView(R.id.order_price)
    TextView orderPrice;
    @BindView(R.id.order_deduct)
    TextView orderDedcut;
    @BindView(R.id.order_pay)
    TextView orderPay;
    @BindView(R.id.bottom_order_pay)
    TextView bottomOrderPay;
    @BindView(R.id.order_pay_now)
    TextView orderPayNow;
    @BindView(R.id.tvEditAddress)
    TextView tvEditAddress;
    @BindView(com.privetix.video.R.id.recyclerView)
    RecyclerView courseRecycler;
    /**
     * Point balance parsed from Account; it is the upper limit for entered points and is re-read
     * when the balance request succeeds.
     */
    private int integral = 0;
    /**
     * Sum of the course prices after the multi-course reduction, in the unit shown with ￥.
     */
    private double totalMoeny = 0;
    /**
     * Id of the chosen address; pay is refused while it is null.
     */
    private String mAddressId;

    private List<AddressBean> mAddressList;

    /**
     * Set only when the screen was started with the single "bean" extra, and its presence selects
     * buySingleCourse.
     */
    private CourseItemBean mCourseItemBean;
    private List<CourseItemBean> courseItemList;
    private ConfirmOrderCourseAdapter courseAdapter;


    /**
     * Passes one course under "bean"; initBefore wraps it into a one-element list.
     */
    public static void start(Context mContext, CourseItemBean itemBean) {
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        intent.putExtra("bean", itemBean);
        mContext.startActivity(intent);
    }


    /**
     * The list is cast to Serializable and stored under "beans"; the cast throws
     * ClassCastException if the List implementation passed in is not Serializable.
     */
    public static void start(Context mContext, List<CourseItemBean> beanList) {
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        intent.putExtra("beans", (Serializable) beanList);
        mContext.startActivity(intent);
    }


    @Override
    protected void initBefore() {
        super.initBefore();
        try {
            // The nested ternary turns a missing user or a missing integral string into "0"; a
            // non-numeric string reaches the catch and also yields 0.
            integral = Integer.parseInt(Account.getUser() == null ? "0" : Account.getUser().getIntegral() == null ? "0" : Account.getUser().getIntegral());
        } catch (NumberFormatException e) {
            integral = 0;
        }
        try {
            mCourseItemBean = (CourseItemBean) getIntent().getSerializableExtra("bean");
            courseItemList = (List<CourseItemBean>) getIntent().getSerializableExtra("beans");
            // When both extras are present, the single bean replaces the list.
            if (mCourseItemBean != null) {
                courseItemList = new ArrayList<>();
                courseItemList.add(mCourseItemBean);
            }
            if (courseItemList != null){
                for (int i=0;i<courseItemList.size();i++){
                    // Example: prices "300", "500" and "800" sum to 1600, and with three courses
                    // 600 is subtracted, giving 1000. Two courses get 400 off, and a single course
                    // keeps its price.
                    totalMoeny += Double.parseDouble(courseItemList.get(i).getMoney());
                }
                if (courseItemList.size() == 2){
                    totalMoeny -= 400D;
                }else if (courseItemList.size() >= 3){
                    totalMoeny -= 600D;
                }
            }
        } catch (NumberFormatException e) {
            integral = 0;
        }
        Log.e("获取的课程信息", "initBefore: " + courseItemList.toString());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_confirmorder_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // ADJUST_PAN keeps the layout size and pans the window so the focused point field stays
        // above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initTitle();
        initCourseRecycler();
        etUseIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//输入整数，判断有效
                // The checks run in order. Each failing check rewrites the text, which fires this
                // watcher again with the corrected value, and the return keeps the rejected value
                // out of refreshPriceData. The nested call refreshes the prices if the corrected
                // value passes the remaining checks.
                String change = s.toString().trim();
                try {
                    int integralInt = Integer.parseInt(change);
                    // Points are worth 0.01 each in refreshPriceData, so totalMoeny * 100 is the
                    // number of points that would cover the whole price.
                    if ((double) integralInt > totalMoeny * 100) {
                        Toast.makeText(ConfirmOrderActivity.this, "抵扣金额不可大于总金额", Toast.LENGTH_SHORT).show();
                        double deduct = totalMoeny*100;
                            etUseIntegral.setText((int) deduct+"");

                        return;
                    }
                    if (integralInt > integral) {
                        etUseIntegral.setText(integral + "");
                        Toast.makeText(ConfirmOrderActivity.this, "数量不能大于剩余雷豆总数", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    if (integralInt > 10000) {
                        etUseIntegral.setText(10000+"");
                        Toast.makeText(ConfirmOrderActivity.this, "最大雷豆数量不可超过30000", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Example: totalMoeny 1000 allows floor(1000 * 10) = 10000 points, which is
                    // 100.00 off, or 10% of the price. totalMoeny 12.34 allows floor(123.4) = 123
                    // points.
                    if ((double)integralInt > totalMoeny * 10) {
                        double floor = Math.floor(totalMoeny * 10);
                        etUseIntegral.setText((int) floor +"");
                        Toast.makeText(ConfirmOrderActivity.this, "兑换金额不可超过总价格的10%", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The ternary repeats the balance check above, so integralInt is passed
                    // unchanged here.
                    refreshPriceData(integralInt > integral ? integral : integralInt);

                } catch (Exception e) {
                    refreshPriceData(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initCourseRecycler() {
        courseRecycler.setNestedScrollingEnabled(false);
        courseRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        courseAdapter = new ConfirmOrderCourseAdapter();
        courseRecycler.setAdapter(courseAdapter);
        courseAdapter.setNewData(courseItemList);
    }

    /**
     * 刷新价格、折扣数据
     */
    private void refreshPriceData(int inputIntegral) {
        // Example: 250 points give 2.5, shown as "2.50", and with totalMoeny 1000 both pay views
        // show "997.50".
        double deductMoney = inputIntegral * (double) 0.01;
        String deductStr = StringUtil.format(deductMoney, "0.00");
        // deduct_money is used as a format string, with deductStr as its argument.
        tvDeductMoney.setText(String.format(getString(R.string.deduct_money), deductStr));
        orderDedcut.setText("￥" + deductStr);
        orderPay.setText("￥" + StringUtil.format(totalMoeny - deductMoney, "0.00"));
        bottomOrderPay.setText(StringUtil.format(totalMoeny - deductMoney, "0.00"));

    }

    @Override
    protected void initData() {
        super.initData();
        tvTotalIntegral.setText(integral + "枚");
        // The total is shown as the raw double, without the "0.00" format used by
        // refreshPriceData.
        orderPrice.setText("￥" + totalMoeny);
        etUseIntegral.setHint("最多" + integral);
        refreshPriceData(0);

        // The balance comes from a doubly nested BaseResult. It is stored in Account and read back
        // the same way initBefore reads it, so later watcher checks use the refreshed value.
        HttpRemarksUtil.getMyLeiDouInfo(1, 0).subscribe(new BaseObserver<BaseResult<BaseResult<LeiDouBaseBean>>>() {
            @Override
            protected void onSuccess(BaseResult<BaseResult<LeiDouBaseBean>> baseResultBaseResult) {
                if (baseResultBaseResult != null) {
                    Account.setIntegral(baseResultBaseResult.getData().getData().getIntegral());
                    integral = Integer.parseInt(Account.getUser() == null ? "0" : Account.getUser().getIntegral() == null ? "0" : Account.getUser().getIntegral());
                }
            }
        });

        // The addresses load asynchronously; until this succeeds and a default is found,
        // mAddressId stays null and pay is refused.
        HttpRemarksUtil.getAddressList().subscribe(new BaseObserver<BaseResult<List<AddressBean>>>() {
            @Override
            protected void onSuccess(BaseResult<List<AddressBean>> listBaseResult) {
                if (listBaseResult != null) {
                    mAddressList = listBaseResult.getData();
                    selectDefaultAddress();
                }
            }
        });

        // An event on this tag replaces the shown address and its id through setAddressTv. The tag
        // string must match the one the poster uses, exactly as spelled.
        RxBus.getDefault().subscribe(this, "REFRESH_DFAULT_ADD", new RxBus.Callback<AddressBean>() {
            @Override
            public void onEvent(AddressBean addData) {

                setAddressTv(addData);
            }
        });

        // A true event closes this screen; false leaves it open.
        RxBus.getDefault().subscribe(this, "PAY_SUCCESS", new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean addData) {
                if (addData) {
                    finish();
                }
            }
        });
    }


    public void selectDefaultAddress() {
        if (mAddressList != null) {
            for (int i = 0; i < mAddressList.size(); i++) {
                AddressBean data = mAddressList.get(i);
                // The first address whose defaultAddress equals "2" is taken; if none matches,
                // nothing is shown and mAddressId is unchanged.
                if (data.getDefaultAddress().equals("2")) {
                    mAddressId = data.getId();
                    setAddressTv(data);
                    return;
                }
            }
        }

    }

    /**
     * Used for both the default address and RxBus updates, so it also sets mAddressId.
     */
    private void setAddressTv(AddressBean data) {
        mAddressId = data.getId();
        tvInfoName.setText(data.getName());
        tvInfoPhone.setText(data.getPhone());
        tvInfoAddress.setText(data.getAddress());
    }

    private void initTitle() {
        tv_title.setText("确认订单");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 立即支付、修改地址点击事件
     */
    @OnClick({R.id.order_pay_now, R.id.tvEditAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.order_pay_now:
                // courseItemList is null when the screen was started with neither extra.
                if (courseItemList == null || courseItemList.size() == 0) {
                    Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mAddressId == null) {
                    Toast.makeText(this, "请先选择地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                String name = tvInfoName.getText().toString();
                String phone = tvInfoPhone.getText().toString();
                String address = tvInfoAddress.getText().toString();
                // Each judgeIsEmpty call returns true when its value has text. The && stops at the
                // first empty field, so only that field gets a prompt.
                if (judgeIsEmpty(name, "姓名") && judgeIsEmpty(phone, "电话") && judgeIsEmpty(address, "地址")) {
                    // deductIntegral is only logged; the points sent are read again from the field
                    // inside the flatMap.
                    int deductIntegral = !TextUtils.isEmpty(etUseIntegral.getText().toString()) ? Integer.parseInt(etUseIntegral.getText().toString()) : 0;
                    Log.e("购买课程", " 课程价格" + totalMoeny + ",已享受折扣" + deductIntegral + "元,剩余付款金额" + bottomOrderPay.getText() + "元");
                    // Only a start with the single "bean" extra takes the buy-now path; a
                    // one-element "beans" list goes through buyMultipleCourse.
                    if (courseItemList.size() == 1 && mCourseItemBean != null) {
                        buySingleCourse();
                    } else {
                        buyMultipleCourse();
                    }
                }

                break;

            case R.id.tvEditAddress:
                // Passes the loaded list, which is still null if the address request has not
                // succeeded.
                EditAddressActivity.start(this, mAddressList);
                break;
        }
    }

    private void buyMultipleCourse() {
        // Ids are joined with commas and no trailing comma: ids 7, 9 and 12 give "7,9,12".
        StringBuffer courseIds = new StringBuffer();
        for (int i=0; i<courseItemList.size();i++){
            courseIds.append(courseItemList.get(i).getId());
            if (i!=courseItemList.size()-1){
                courseIds.append(",");
            }
        }
        // flatMap chains two requests: the first returns the new order id as its data, and the
        // second submits that order and runs only after the first emits.
        HttpUtil.buyMultipleCourse(courseIds.toString()).
                flatMap(new Function<BaseResult<String>, ObservableSource<BaseResult<Integer>>>() {
                    @Override
                    public ObservableSource<BaseResult<Integer>> apply(BaseResult<String> stringBaseResult) throws Exception {
                        String orderId = stringBaseResult.getData();
                        SubOrderRequestBean orderRequest = new SubOrderRequestBean();
                        orderRequest.setUid(Account.getUid() + "");
                        // The pay type is always "1". Type "2" and the integral are set only when
                        // the point field has text.
                        orderRequest.setPayType("1");
                        if (!TextUtils.isEmpty(etUseIntegral.getText().toString())) {
                            orderRequest.setType("2");
                            orderRequest.setIntegral(etUseIntegral.getText().toString().trim());
                        }
                        orderRequest.setOrderData(orderId);
                        return HttpUtil.subOrder(MapUtils.objectToMap(orderRequest));

                    }
                })
                .subscribe(new BaseObserver<BaseResult<Integer>>() {
                    @Override
                    protected void onSuccess(BaseResult<Integer> result) {
                        // Code 1 passes the returned data, as a string, and the joined course ids
                        // to PayActivity; any code other than 1 or 2 opens the failed result page.
                        if (result.getCode() == 2) {//支付成功
                            PayResultActivity.show(ConfirmOrderActivity.this, true);
                        } else if (result.getCode() == 1) {//订单提交成功，需要手动调用支付
                            PayActivity.show(ConfirmOrderActivity.this, String.valueOf(result.getData()) +"", "",  courseIds.toString());
                        } else {
                            PayResultActivity.show(ConfirmOrderActivity.this, false);
                        }
                    }
                });
    }

    /**
     * Same two-step flow as buyMultipleCourse, but the order is created from one course id with
     * buyNow. On code 2 it also posts the course id under "BUT_COURSE_SUCCESS" before showing the
     * result.
     */
    private void buySingleCourse() {
        HttpUtil.buyNow(mCourseItemBean.getId(), "1").
                flatMap(new Function<BaseResult<String>, ObservableSource<BaseResult<Integer>>>() {
                    @Override
                    public ObservableSource<BaseResult<Integer>> apply(BaseResult<String> stringBaseResult) throws Exception {
                        String orderId = stringBaseResult.getData();
                        SubOrderRequestBean orderRequest = new SubOrderRequestBean();
                        orderRequest.setUid(Account.getUid() + "");
                        orderRequest.setPayType("1");
                        if (!TextUtils.isEmpty(etUseIntegral.getText().toString())) {
                            orderRequest.setType("2");
                            orderRequest.setIntegral(etUseIntegral.getText().toString().trim());
                        }
                        orderRequest.setOrderData(orderId);
                        return HttpUtil.subOrder(MapUtils.objectToMap(orderRequest));

                    }
                })
                .subscribe(new BaseObserver<BaseResult<Integer>>() {
                    @Override
                    protected void onSuccess(BaseResult<Integer> result) {
                        if (result.getCode() == 2) {//支付成功
                            RxBus.getDefault().post(mCourseItemBean.getId(),"BUT_COURSE_SUCCESS");
                            PayResultActivity.show(ConfirmOrderActivity.this, true);
                        } else if (result.getCode() == 1) {//订单提交成功，需要手动调用支付
                            PayActivity.show(ConfirmOrderActivity.this, String.valueOf(result.getData()) +"", "",  mCourseItemBean.getId());
                        } else {
                            PayResultActivity.show(ConfirmOrderActivity.this, false);
                        }
                    }
                });
    }

    /**
     * Returns true when value has text; on an empty or null value it shows a prompt built from
     * judgeValue and returns false.
     */
    public boolean judgeIsEmpty(String value, String judgeValue) {
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(this, "请输入" + judgeValue, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


}

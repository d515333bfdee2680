/*
 * Shows the details of one course order and offers a pay button while the order is unpaid. The
 * order is fetched from the server by the id passed in the launching intent. initBefore reads the
 * id, initData subscribes to payment-success events and requests the order, and the network
 * callback stores the result in mOrderBean and fills the views through setOrderData. When a
 * payment event names the order on screen, the order is fetched again so the status, pay time and
 * button refresh.
 */
package com.privetix.kaoyan.ui.personal.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.common.utils.screenshot.NumberUtil;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.person.course.OrderDetailBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpPersonUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.pay.PayActivity;

public class PersonOrderDetailActivity extends BaseActivity {

  @BindView(R.id.orderCourseTitle)
  TextView orderCourseTitle;
  @BindView(R.id.orderCoursePrice)
  TextView orderCoursePrice;
  @BindView(R.id.orderCourseTotalTitle)
  TextView orderCourseTotalTitle;

  @BindView(R.id.orderTotalPrice)
  TextView orderTotalPrice;
  @BindView(R.id.orderId)
  TextView orderId;
  @BindView(R.id.orderCreateTime)
  TextView orderCreateTime;
  @BindView(R.id.orderDealTime)
  TextView orderDealTime;

  @BindView(R.id.ivCourse)
  ImageView ivCourse;
  @BindView(R.id.goPayBtn)
  Button goPayBtn;
  @BindView(R.id.orderCourseDeduct)
  TextView orderCourseDeduct;
  //订单id
  private String mOrderId;
  /**
   * The last order loaded from the server. It is null until the first successful response, and
   * both the payment listener and the pay button do nothing while it is null.
   */
  private OrderDetailBean mOrderBean;

  /**
   * Starts the screen for one order. The id travels as the "id" extra and must be a decimal
   * integer string, because it is later parsed with Integer.parseInt.
   */
  public static void start(Context context,String orderId) {
    Intent intent = new Intent(context, PersonOrderDetailActivity.class);
    intent.putExtra("id", orderId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

  }

  @Override
  protected void initBefore() {
    super.initBefore();
    mOrderId = getIntent().getStringExtra("id");

  }

  @Override
  protected void initWidget() {
    super.initWidget();
    tv_title.setText("订单详情");
  }

  @Override
  protected void initData() {
    super.initData();

    // The event payload is compared with the order id that getOrdeDetailInfo copies onto the bean.
    // Events for other orders, and events that arrive before the first load, are ignored.
    RxBus.getDefault().subscribe(PersonOrderDetailActivity.this, "PAYMENT_SUCCESS", new RxBus.Callback<String>() {
      @Override
      public void onEvent(String payOrderId) {
        if (mOrderBean != null && payOrderId.equals(mOrderBean.getOrderId())) {
          getOrdeDetailInfo();
        }
      }
    });

    // An empty or missing id skips the request and leaves the views as laid out.
    if (!TextUtils.isEmpty(mOrderId))
      getOrdeDetailInfo();
  }

  private void getOrdeDetailInfo() {
    HttpPersonUtil.getOrderDetailInfo(Integer.parseInt(mOrderId))
        .subscribe(new BaseObserver<BaseResult<OrderDetailBean>>() {
          @Override
          protected void onSuccess(BaseResult<OrderDetailBean> orderDetailBeanBaseResult) {
            if (orderDetailBeanBaseResult != null && orderDetailBeanBaseResult.getData() != null) {
              mOrderBean = orderDetailBeanBaseResult.getData();
              // The response bean is given the id this screen was opened with, because the payment
              // listener and PayActivity both read the id from the bean.
              mOrderBean.setOrderId(mOrderId);
              setOrderData();
            }
          }
        });
  }

  private void setOrderData() {
    if (mOrderBean != null) {
      orderCourseTitle.setText(mOrderBean.getContentName());
      orderCoursePrice.setText("￥" + mOrderBean.getTotalMoney() + "元");
      orderTotalPrice.setText("￥" + mOrderBean.getPayable());
      orderCourseTotalTitle.setText("￥" + mOrderBean.getTotalMoney());
      orderId.setText(mOrderBean.getOrderNumber());
      orderCreateTime.setText(TimeUtil.getYY_MM_DD_HH_mm_ssBySecond(mOrderBean.getCreateTime()));
      // Status "1" marks an unpaid order: the deal time shows a placeholder text and the pay
      // button is shown. Any other status shows the pay time, converted from seconds, and hides
      // the button.
      if (mOrderBean.getStatus().equals("1")) {
        //未付款
        orderDealTime.setText("未付款");
      } else {
        orderDealTime.setText(TimeUtil.getYY_MM_DD_HH_mm_ssBySecond(mOrderBean.getPayTime()));
      }
      GlideUtil.load("https://media.example" + mOrderBean.getImage(), ivCourse, R.mipmap.detail_order_pic);

      // points are deducted at 0.01 yuan each
      int intedral = Integer.parseInt(mOrderBean.getIntegral());
      // For example, an integral of 250 gives 250 * 0.01 = 2.5, which goes through
      // NumberUtil.keepTwoDecNum and is shown after the ￥ sign. A zero integral leaves the
      // deduction text as laid out.
      if (intedral != 0) {
        orderCourseDeduct.setText("￥" + NumberUtil.keepTwoDecNum(intedral * 0.01));
      }
      goPayBtn.setVisibility(mOrderBean.getStatus().equals("1") ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_person_course_order_layout;
  }


  /**
   * Only the pay button is routed here. It opens PayActivity with the loaded order's id and two
   * empty strings, and does nothing before the order has loaded.
   */
  @OnClick(R.id.goPayBtn)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.goPayBtn:
        if (mOrderBean != null) {
          PayActivity.show(this, mOrderBean.getOrderId(), "", "");
        }
        break;
    }
  }
}

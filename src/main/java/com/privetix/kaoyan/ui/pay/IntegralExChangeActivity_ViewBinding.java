/*
 * Connects the exchange activity to its layout. Each required view is found and cast to its
 * declared type, then assigned to the matching field. The two pay-method rows also get click
 * listeners that call onViewClicked. The one-argument constructor searches the window's decor
 * view. unbind nulls every field, detaches both listeners, and throws if it is called a second
 * time.
 */
package com.privetix.kaoyan.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class IntegralExChangeActivity_ViewBinding implements Unbinder {
  private IntegralExChangeActivity target;

  /**
   * The Alipay row is kept here so that unbind can remove its click listener.
   */
  private View view7f080260;

  /**
   * The WeChat row is kept here for the same reason.
   */
  private View view7f08026a;

  public IntegralExChangeActivity_ViewBinding(IntegralExChangeActivity target) {
    // Uses the activity window's whole decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralExChangeActivity_ViewBinding(final IntegralExChangeActivity target, View source) {
    this.target = target;

    View view;
    target.cvAlipyLogo = Utils.findRequiredViewAsType(source, R.id.cv_alipy_logo, "field 'cvAlipyLogo'", ImageView.class);
    target.tvAlipayChooseBtn = Utils.findRequiredViewAsType(source, R.id.tv_alipay_choose_btn, "field 'tvAlipayChooseBtn'", CheckedTextView.class);
    // This lookup fails with an error naming both the field and the method if the row is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.rl_alipy, "field 'rlAlipy' and method 'onViewClicked'");
    target.rlAlipy = Utils.castView(view, R.id.rl_alipy, "field 'rlAlipy'", RelativeLayout.class);
    view7f080260 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the earlier one
    // has finished posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvWechatLogo = Utils.findRequiredViewAsType(source, R.id.cv_wechat_logo, "field 'cvWechatLogo'", ImageView.class);
    target.tvWechatChooseBtn = Utils.findRequiredViewAsType(source, R.id.tv_wechat_choose_btn, "field 'tvWechatChooseBtn'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    view7f08026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    target.etRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'etRechargeMoney'", EditText.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralExChangeActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference the nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvAlipyLogo = null;
    target.tvAlipayChooseBtn = null;
    target.rlAlipy = null;
    target.cvWechatLogo = null;
    target.tvWechatChooseBtn = null;
    target.rlWechat = null;
    target.btnRegister = null;
    target.tvAccountBalance = null;
    target.etRechargeMoney = null;
    target.tvIntegralNum = null;

    // Detaching the listeners stops them from calling the activity after it is unbound.
    view7f080260.setOnClickListener(null);
    view7f080260 = null;
    view7f08026a.setOnClickListener(null);
    view7f08026a = null;
  }
}

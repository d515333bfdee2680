/*
 * Connects the pay activity to its layout. It finds the logo and the Alipay box, and routes clicks
 * on the box and on the pay button to onViewClicked through debouncing listeners. unbind nulls the
 * fields, detaches both listeners, and throws if the bindings are already cleared.
 */
package com.privetix.kaoyan.ui.pay;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View view7f0803d7;

  /**
   * The pay button has no field in the activity, so only this reference remains for unbind to
   * clear.
   */
  private View view7f08022b;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.cvAlipyLogo = Utils.findRequiredViewAsType(source, R.id.cv_alipy_logo, "field 'cvAlipyLogo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_alipay_choose_btn, "field 'tv_alipay_choose_btn' and method 'onViewClicked'");
    target.tv_alipay_choose_btn = Utils.castView(view, R.id.tv_alipay_choose_btn, "field 'tv_alipay_choose_btn'", CheckedTextView.class);
    view7f0803d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button is needed only for its click, so it is looked up but not assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "method 'onViewClicked'");
    view7f08022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind fails here instead of touching the nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvAlipyLogo = null;
    target.tv_alipay_choose_btn = null;

    view7f0803d7.setOnClickListener(null);
    view7f0803d7 = null;
    view7f08022b.setOnClickListener(null);
    view7f08022b = null;
  }
}

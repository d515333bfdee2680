/*
 * Connects PayResultActivity's three buttons and two result layouts to views found by id, and
 * sends every button click to the activity's onViewClicked. The constructor must finish before the
 * activity uses those fields. unbind, allowed once, clears them and removes the listeners.
 */
package com.privetix.kaoyan.ui.pay;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  /**
   * Button views are kept here so their listeners can still be removed after the activity's fields
   * are nulled.
   */
  private View repayClickView;
  private View backClickView;
  private View backFClickView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // With no source given, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and the following cast throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_pay_fail_and_repay, "field 'btnPayFailAndRepay' and method 'onViewClicked'");
    target.btnPayFailAndRepay = Utils.castView(view, R.id.btn_pay_fail_and_repay, "field 'btnPayFailAndRepay'", Button.class);
    repayClickView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackF, "field 'btnBackF' and method 'onViewClicked'");
    target.btnBackF = Utils.castView(view, R.id.btnBackF, "field 'btnBackF'", Button.class);
    backFClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two result layouts are bound as plain Views because the activity only changes their
    // visibility.
    target.failView = Utils.findRequiredView(source, R.id.layoutFail, "field 'failView'");
    target.successView = Utils.findRequiredView(source, R.id.layoutSuccess, "field 'successView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPayFailAndRepay = null;
    target.btnBack = null;
    target.btnBackF = null;
    target.failView = null;
    target.successView = null;

    repayClickView.setOnClickListener(null);
    repayClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    backFClickView.setOnClickListener(null);
    backFClickView = null;
  }
}

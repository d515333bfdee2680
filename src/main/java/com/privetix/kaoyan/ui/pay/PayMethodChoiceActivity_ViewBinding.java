/*
 * Connects PayMethodChoiceActivity's fields to views in its layout and routes clicks on both
 * payment rows to onViewClicked. The constructor looks up every view and installs the listeners.
 * unbind reverses this once, clearing the activity's fields and the listeners it attached.
 */
package com.privetix.kaoyan.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class PayMethodChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private PayMethodChoiceActivity target;

  /**
   * The row views are kept so that unbind can still remove their listeners after the activity's
   * fields are cleared.
   */
  private View rlAlipyClickView;
  private View rlWechatClickView;

  @UiThread
  public PayMethodChoiceActivity_ViewBinding(PayMethodChoiceActivity target) {
    // With no explicit source, the whole decor view of the window is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMethodChoiceActivity_ViewBinding(final PayMethodChoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change fails here at bind time rather than later.
    target.cvAlipyLogo = Utils.findRequiredViewAsType(source, R.id.cv_alipy_logo, "field 'cvAlipyLogo'", ImageView.class);
    target.tvAlipayChooseBtn = Utils.findRequiredViewAsType(source, R.id.tv_alipay_choose_btn, "field 'tvAlipayChooseBtn'", CheckedTextView.class);
    target.cvWechatLogo = Utils.findRequiredViewAsType(source, R.id.cv_wechat_logo, "field 'cvWechatLogo'", ImageView.class);
    target.tvWechatChooseBtn = Utils.findRequiredViewAsType(source, R.id.tv_wechat_choose_btn, "field 'tvWechatChooseBtn'", CheckedTextView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    // Both rows share one handler, and onViewClicked tells them apart by id; the debouncing
    // listener filters rapid repeat clicks before they reach it.
    view = Utils.findRequiredView(source, R.id.rl_alipy, "field 'rlAlipy' and method 'onViewClicked'");
    target.rlAlipy = Utils.castView(view, R.id.rl_alipy, "field 'rlAlipy'", RelativeLayout.class);
    rlAlipyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodChoiceActivity target = this.target;
    // A second call throws instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvAlipyLogo = null;
    target.tvAlipayChooseBtn = null;
    target.cvWechatLogo = null;
    target.tvWechatChooseBtn = null;
    target.btnRegister = null;
    target.rlAlipy = null;
    target.rlWechat = null;

    // Removing the listeners drops the reference to the activity that the anonymous listener
    // classes hold.
    rlAlipyClickView.setOnClickListener(null);
    rlAlipyClickView = null;
    rlWechatClickView.setOnClickListener(null);
    rlWechatClickView = null;
  }
}

/*
 * Connects CreateAddressActivity's four text fields to views under a root view and routes clicks
 * on the region field and on tv_right to onViewClicked. On unbind it removes those listeners and
 * sets the fields to null.
 */
package com.privetix.kaoyan.ui.course;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.widget.LineEditText;

public class CreateAddressActivity_ViewBinding implements Unbinder {
  private CreateAddressActivity target;

  /**
   * Kept so that unbind can remove the click listener from the region field.
   */
  private View view7f090188;

  /**
   * Kept for the same reason for tv_right, which is bound only for its click and not as a field
   * here.
   */
  private View view7f0906e1;

  public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateAddressActivity_ViewBinding(final CreateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", LineEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", LineEditText.class);
    // The region view is both stored as a field and given a click listener, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onViewClicked'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", LineEditText.class);
    view7f090188 = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run again
    // after the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", LineEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view7f0906e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etDetailAddress = null;

    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f0906e1.setOnClickListener(null);
    view7f0906e1 = null;
  }
}

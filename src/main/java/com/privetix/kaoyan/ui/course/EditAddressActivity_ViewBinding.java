/*
 * Connects EditAddressActivity's annotated fields to views found in a source view and routes taps
 * on addAddress to onViewClicked. The tapped view is kept so that unbind can detach its listener.
 */
package com.privetix.kaoyan.ui.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View view7f090058;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addAddress, "field 'addAddress' and method 'onViewClicked'");
    target.addAddress = Utils.castView(view, R.id.addAddress, "field 'addAddress'", TextView.class);
    // Kept only so that unbind can clear this view's click listener.
    view7f090058 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.privetix.video.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAddress = null;
    target.recyclerView = null;

    view7f090058.setOnClickListener(null);
    view7f090058 = null;
  }
}

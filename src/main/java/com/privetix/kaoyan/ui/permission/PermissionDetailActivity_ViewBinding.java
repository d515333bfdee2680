/*
 * Binds three TextViews of PermissionDetailActivity by id and releases them on unbind. No click
 * listeners are attached, so unbind only nulls the fields and marks the binding cleared.
 */
package com.privetix.kaoyan.ui.permission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class PermissionDetailActivity_ViewBinding implements Unbinder {
  private PermissionDetailActivity target;

  @UiThread
  public PermissionDetailActivity_ViewBinding(PermissionDetailActivity target) {
    // With no source given, the decor view of the activity's window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionDetailActivity_ViewBinding(PermissionDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view is not a TextView.
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.permission = Utils.findRequiredViewAsType(source, R.id.permission, "field 'permission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.info1 = null;
    target.permission = null;
  }
}

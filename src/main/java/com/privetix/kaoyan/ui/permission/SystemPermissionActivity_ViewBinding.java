/*
 * Binds SystemPermissionActivity's RecyclerView and notification Switch by id from the activity's
 * view tree, taking the ids from two different R classes. unbind, allowed only once, nulls both
 * fields.
 */
package com.privetix.kaoyan.ui.permission;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.video.R;

public class SystemPermissionActivity_ViewBinding implements Unbinder {
  private SystemPermissionActivity target;

  @UiThread
  public SystemPermissionActivity_ViewBinding(SystemPermissionActivity target) {
    // With no source given, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemPermissionActivity_ViewBinding(SystemPermissionActivity target, View source) {
    this.target = target;

    // The list id comes from com.privetix.video.R and the switch id from com.privetix.kaoyan.R. Either
    // lookup throws if the view is missing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.messageSwitch = Utils.findRequiredViewAsType(source, com.privetix.kaoyan.R.id.messageSwitch, "field 'messageSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemPermissionActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.messageSwitch = null;
  }
}

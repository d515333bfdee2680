/*
 * Assigns UpdateDialog's two view fields from views found by id in the source view, failing if
 * either view is missing or has the wrong type. unbind nulls both fields and may run only once.
 */
package com.privetix.kaoyan.widget.dialog.update;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    target.updatePro = Utils.findRequiredViewAsType(source, R.id.update_pro, "field 'updatePro'", ProgressBar.class);
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'updateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updatePro = null;
    target.updateTv = null;
  }
}

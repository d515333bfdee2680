/*
 * Generated ButterKnife binder. The one-argument constructor binds against the activity window's
 * decor view and the two-argument one against any given root. unbind sets all four fields back to
 * null.
 */
package com.privetix.kaoyan.ui.personal.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.video.R;

/**
 * Binds RecordListActivity's four views. The recyclerView id comes from com.privetix.video.R and the
 * other three from com.privetix.kaoyan.R, as in the activity's annotations.
 */
public class RecordListActivity_ViewBinding implements Unbinder {
  private RecordListActivity target;

  @UiThread
  public RecordListActivity_ViewBinding(RecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordListActivity_ViewBinding(RecordListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the stated
    // class, so all four views must exist in the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.privetix.kaoyan.R.id.titleTv, "field 'titleTv'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.privetix.kaoyan.R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.privetix.kaoyan.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
    target.ivBack = null;
    target.toolbar = null;
  }
}

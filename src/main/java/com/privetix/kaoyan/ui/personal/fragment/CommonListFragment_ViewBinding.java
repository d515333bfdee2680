/*
 * Binds CommonListFragment's recyclerView and swRefresh to the views under the given root, failing
 * if either id is missing; unbind clears both fields and fails on a second call.
 */
package com.privetix.kaoyan.ui.personal.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.video.R;

public class CommonListFragment_ViewBinding implements Unbinder {
  private CommonListFragment target;

  public CommonListFragment_ViewBinding(CommonListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The two ids come from different R classes, matching the ids in the @BindView annotations.
    target.swRefresh = Utils.findRequiredViewAsType(source, com.privetix.kaoyan.R.id.sw_refresh, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommonListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swRefresh = null;
  }
}

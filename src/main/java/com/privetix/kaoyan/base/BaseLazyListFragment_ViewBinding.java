/*
 * Binds the list fragment's RecyclerView and SwipeRefreshLayout from the given root view; each
 * lookup is required and fails if the id is missing or of another type. unbind nulls both fields
 * and the target, and a second unbind throws IllegalStateException.
 */
package com.privetix.kaoyan.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class BaseLazyListFragment_ViewBinding implements Unbinder {
  private BaseLazyListFragment target;

  public BaseLazyListFragment_ViewBinding(BaseLazyListFragment target, View source) {
    this.target = target;

    target.baseListRv = Utils.findRequiredViewAsType(source, R.id.base_list_rv, "field 'baseListRv'", RecyclerView.class);
    target.baseListRefresh = Utils.findRequiredViewAsType(source, R.id.base_list_refresh, "field 'baseListRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseLazyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseListRv = null;
    target.baseListRefresh = null;
  }
}

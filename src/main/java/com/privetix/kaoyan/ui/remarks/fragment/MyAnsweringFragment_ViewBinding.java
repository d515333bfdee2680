package com.privetix.kaoyan.ui.remarks.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.video.R;

/**
 * The recyclerView id comes from com.privetix.video.R, while the swipeRefreshLayout id comes from
 * com.privetix.kaoyan.R. Both views are required, so each id must exist in the inflated layout.
 */
public class MyAnsweringFragment_ViewBinding implements Unbinder {
  private MyAnsweringFragment target;

  public MyAnsweringFragment_ViewBinding(MyAnsweringFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.privetix.kaoyan.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyAnsweringFragment target = this.target;
    // A second unbind throws. After the first, both views are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

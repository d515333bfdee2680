/*
 * Binds the fragment's recycler view and swipe layout from the inflated view by id, and nulls both
 * fields on unbind.
 */
package com.privetix.kaoyan.ui.remarks.fragment.stuansque;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.video.R;

public class InteliAnswerFragment_ViewBinding implements Unbinder {
  private InteliAnswerFragment target;

  public InteliAnswerFragment_ViewBinding(InteliAnswerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InteliAnswerFragment target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the inflated view and assigns them
 * to its fields. unbind nulls both fields and drops the target.
 */
package com.privetix.kaoyan.ui.course.fragment.courselist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class GraMbaCourseFragment_ViewBinding implements Unbinder {
  private GraMbaCourseFragment target;

  public GraMbaCourseFragment_ViewBinding(GraMbaCourseFragment target, View source) {
    this.target = target;

    target.courseRv = Utils.findRequiredViewAsType(source, R.id.courseRv, "field 'courseRv'", RecyclerView.class);
    target.courseSwipe = Utils.findRequiredViewAsType(source, R.id.courseSwipe, "field 'courseSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GraMbaCourseFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRv = null;
    target.courseSwipe = null;
  }
}

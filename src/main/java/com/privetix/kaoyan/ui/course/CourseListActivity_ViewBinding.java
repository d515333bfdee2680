/*
 * Fills CourseListActivity's three view fields by looking up their ids under a root view, and sets
 * them back to null on unbind.
 */
package com.privetix.kaoyan.ui.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout has to be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.courseListRv = Utils.findRequiredViewAsType(source, R.id.courseListRv, "field 'courseListRv'", RecyclerView.class);
    target.courseSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.courseSwipeRefresh, "field 'courseSwipeRefresh'", SwipeRefreshLayout.class);
    target.llCourseListTop = Utils.findRequiredViewAsType(source, R.id.llCourseListTop, "field 'llCourseListTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseListRv = null;
    target.courseSwipeRefresh = null;
    target.llCourseListTop = null;
  }
}

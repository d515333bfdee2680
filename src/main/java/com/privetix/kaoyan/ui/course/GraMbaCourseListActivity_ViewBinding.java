/*
 * Looks up the tab layout, pager and top container in a source view and assigns them to
 * GraMbaCourseListActivity's fields; unbind sets them back to null.
 */
package com.privetix.kaoyan.ui.course;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.privetix.kaoyan.R;

public class GraMbaCourseListActivity_ViewBinding implements Unbinder {
  private GraMbaCourseListActivity target;

  public GraMbaCourseListActivity_ViewBinding(GraMbaCourseListActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GraMbaCourseListActivity_ViewBinding(GraMbaCourseListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must hold
    // all three views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.topll = Utils.findRequiredViewAsType(source, R.id.topll, "field 'topll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GraMbaCourseListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.topll = null;
  }
}

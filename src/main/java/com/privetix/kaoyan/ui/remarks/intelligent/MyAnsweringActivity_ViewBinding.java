/*
 * Binds MyAnsweringActivity's tab layout and view pager to their views by id, and throws at once
 * if either one is absent or has another type. unbind nulls both fields and throws if it is called
 * a second time.
 */
package com.privetix.kaoyan.ui.remarks.intelligent;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.privetix.kaoyan.R;

public class MyAnsweringActivity_ViewBinding implements Unbinder {
  private MyAnsweringActivity target;

  public MyAnsweringActivity_ViewBinding(MyAnsweringActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyAnsweringActivity_ViewBinding(MyAnsweringActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyAnsweringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Stores the tab strip, the pager and the top layout from the activity's view tree in its fields,
 * and clears them on unbind. Each lookup throws if its id is missing or the view has another type.
 * A second unbind throws IllegalStateException because the first one sets target to null.
 */
package com.privetix.kaoyan.ui.remarks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.privetix.kaoyan.R;

public class EncyClopediaActivity_ViewBinding implements Unbinder {
  private EncyClopediaActivity target;

  public EncyClopediaActivity_ViewBinding(EncyClopediaActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public EncyClopediaActivity_ViewBinding(EncyClopediaActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.topll = Utils.findRequiredViewAsType(source, R.id.topll, "field 'topll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EncyClopediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.topll = null;
  }
}

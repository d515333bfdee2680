/*
 * Fills the three view fields of a CommunityFragment from its inflated layout when constructed,
 * and clears them in unbind(). Each lookup is required, so a layout without one of these ids fails
 * at construction instead of leaving a null field.
 */
package com.privetix.kaoyan.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tabRv = Utils.findRequiredViewAsType(source, R.id.communiteTablayout, "field 'tabRv'", FixedIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // unbind() can run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tabRv = null;
    target.viewPager = null;
  }
}

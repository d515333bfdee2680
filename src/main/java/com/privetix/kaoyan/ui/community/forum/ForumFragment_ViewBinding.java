/*
 * Wires ForumFragment to its layout in ButterKnife style. The constructor looks up each view in
 * source, stores it in the fragment's fields, and attaches debounced listeners that forward clicks
 * to onViewClicked. unbind reverses every step and may run only once.
 */
package com.privetix.kaoyan.ui.community.forum;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ForumFragment_ViewBinding implements Unbinder {
  private ForumFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view7f090356;

  private View view7f0901a0;

  public ForumFragment_ViewBinding(final ForumFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ScrollIndicatorView.class);
    // ly_my_post is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.ly_my_post, "field 'lyMyPost' and method 'onViewClicked'");
    target.lyMyPost = Utils.castView(view, R.id.ly_my_post, "field 'lyMyPost'", ConstraintLayout.class);
    view7f090356 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyPostCount = Utils.findRequiredViewAsType(source, R.id.tv_my_post_count, "field 'tvMyPostCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_release, "method 'onViewClicked'");
    view7f0901a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForumFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.lyMyPost = null;
    target.tvMyPostCount = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
  }
}

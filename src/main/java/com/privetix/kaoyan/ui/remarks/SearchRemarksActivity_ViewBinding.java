/*
 * Wires the views of a SearchRemarksActivity to its fields and routes clicks on the back icon and
 * on the right-hand text to the activity's onViewClicked method. The constructor looks up each
 * view by id under a root view and fails at once if one is missing or of the wrong type. unbind
 * later nulls those fields and removes both click listeners. unbind may run only once per
 * instance.
 */
package com.privetix.kaoyan.ui.remarks;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.privetix.kaoyan.R;

public class SearchRemarksActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value here means the bindings were already
   * cleared.
   */
  private SearchRemarksActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the back icon.
   */
  private View ivBackClickView;

  /**
   * Kept so that unbind can remove the click listener set on the right-hand text.
   */
  private View tvRightClickView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  public SearchRemarksActivity_ViewBinding(SearchRemarksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchRemarksActivity_ViewBinding(SearchRemarksActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener passes clicks through doClick and collapses taps that arrive in
    // quick succession before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llTbVp = Utils.findRequiredViewAsType(source, R.id.ll_tb_vp, "field 'llTbVp'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchRemarksActivity target = this.target;
    // A second call throws here instead of working on views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRight = null;
    target.circleEt = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llTbVp = null;
    target.llTop = null;

    // Setting the listeners to null drops the anonymous listeners, and with them their references
    // to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
  }
}

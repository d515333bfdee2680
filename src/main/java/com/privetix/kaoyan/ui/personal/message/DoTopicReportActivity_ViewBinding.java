/*
 * Binds DoTopicReportActivity's views and its back-button click by resource id, then releases them
 * in unbind. The constructor looks up each required view and casts it to its field type. It keeps
 * the back view so unbind can detach its listener.
 */
package com.privetix.kaoyan.ui.personal.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class DoTopicReportActivity_ViewBinding implements Unbinder {
  private DoTopicReportActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View view2131296851;

  public DoTopicReportActivity_ViewBinding(DoTopicReportActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DoTopicReportActivity_ViewBinding(final DoTopicReportActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if iv_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296851 = view;
    // Debounced clicks go to onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvDoneNub = Utils.findRequiredViewAsType(source, R.id.tv_done_nub, "field 'tvDoneNub'", TextView.class);
    target.tvDoneLeidou = Utils.findRequiredViewAsType(source, R.id.tv_done_leidou, "field 'tvDoneLeidou'", TextView.class);
    target.tvDoneLeidouAll = Utils.findRequiredViewAsType(source, R.id.tv_done_leidou_all, "field 'tvDoneLeidouAll'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoTopicReportActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvDoneNub = null;
    target.tvDoneLeidou = null;
    target.tvDoneLeidouAll = null;
    target.llTop = null;

    // Removes the listener so the detached view no longer calls the activity.
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
  }
}

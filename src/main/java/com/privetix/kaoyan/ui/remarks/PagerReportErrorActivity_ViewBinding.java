/*
 * Connects the activity's annotated fields to views found by id under a root view and routes
 * clicks on the commit button to onViewClicked. Each view is looked up as required, so a missing
 * id or a view of the wrong class makes binding fail at once. unbind nulls every field and
 * detaches the click listener, and may run only once per binding.
 */
package com.privetix.kaoyan.ui.remarks;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class PagerReportErrorActivity_ViewBinding implements Unbinder {
  private PagerReportErrorActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's btnCommit field is cleared.
   */
  private View btnCommitView;

  public PagerReportErrorActivity_ViewBinding(PagerReportErrorActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PagerReportErrorActivity_ViewBinding(final PagerReportErrorActivity target,
      View source) {
    this.target = target;

    View view;
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb4'", CheckBox.class);
    target.cb5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'cb5'", CheckBox.class);
    target.cb6 = Utils.findRequiredViewAsType(source, R.id.cb_6, "field 'cb6'", CheckBox.class);
    target.etReportError = Utils.findRequiredViewAsType(source, R.id.et_report_error, "field 'etReportError'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after another, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.cb7 = Utils.findRequiredViewAsType(source, R.id.cb_7, "field 'cb7'", CheckBox.class);
    target.cb8 = Utils.findRequiredViewAsType(source, R.id.cb_8, "field 'cb8'", CheckBox.class);
    target.cb9 = Utils.findRequiredViewAsType(source, R.id.cb_9, "field 'cb9'", CheckBox.class);
    target.cb10 = Utils.findRequiredViewAsType(source, R.id.cb_10, "field 'cb10'", CheckBox.class);
    target.practiceContent = Utils.findRequiredViewAsType(source, R.id.practice_content, "field 'practiceContent'", LinearLayout.class);
    target.arcticleContent = Utils.findRequiredViewAsType(source, R.id.arcticle_content, "field 'arcticleContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PagerReportErrorActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.cb6 = null;
    target.etReportError = null;
    target.btnCommit = null;
    target.cb7 = null;
    target.cb8 = null;
    target.cb9 = null;
    target.cb10 = null;
    target.practiceContent = null;
    target.arcticleContent = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

/*
 * ButterKnife binding for `CourseDetailFragment`. The constructor finds the web view and image in
 * `source`, assigns them to the fragment's fields, and forwards debounced image clicks to
 * `onViewClicked`. `unbind` reverses all of this.
 */
package com.privetix.kaoyan.ui.course.fragment.coursedetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.widget.web.CommenWebView;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  private View fgEnterGroupClickView;

  public CourseDetailFragment_ViewBinding(final CourseDetailFragment target, View source) {
    this.target = target;

    target.courseDetailWebview = Utils.findRequiredViewAsType(source, R.id.course_detail_webview, "field 'courseDetailWebview'", CommenWebView.class);
    View view;
    // The required lookup throws if the layout lacks this id, and the message names both the field
    // and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.fg_enter_group, "field 'fgEnterGroup' and method 'onViewClicked'");
    target.fgEnterGroup = Utils.castView(view, R.id.fg_enter_group, "field 'fgEnterGroup'", ImageView.class);
    // A reference to the clicked view is kept so `unbind` can remove its listener after the
    // fragment's fields are cleared.
    fgEnterGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailFragment target = this.target;
    // Clearing `target` first makes a second `unbind` call fail here instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseDetailWebview = null;
    target.fgEnterGroup = null;

    fgEnterGroupClickView.setOnClickListener(null);
    fgEnterGroupClickView = null;
  }
}

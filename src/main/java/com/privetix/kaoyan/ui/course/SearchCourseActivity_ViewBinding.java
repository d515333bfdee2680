/*
 * Binds SearchCourseActivity's views and its two click handlers for ButterKnife. The two-argument
 * constructor finds each required view under the given root and assigns the activity's fields. It
 * puts debounced listeners on the back icon, which calls onIvBackClicked, and on the right-hand
 * text, which calls onTvRightClicked. unbind clears every field and both listeners and can run
 * only once.
 */
package com.privetix.kaoyan.ui.course;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class SearchCourseActivity_ViewBinding implements Unbinder {
  private SearchCourseActivity target;

  /**
   * These two keep the clickable views so unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View ivBackView;

  private View tvRightView;

  /**
   * Defaults the root to the window decor view, so the content layout must already be set.
   */
  public SearchCourseActivity_ViewBinding(SearchCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchCourseActivity_ViewBinding(final SearchCourseActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onTvRightClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightClicked();
      }
    });
    target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", EditText.class);
    target.searchCourseRv = Utils.findRequiredViewAsType(source, R.id.search_course_rv, "field 'searchCourseRv'", RecyclerView.class);
    target.searchCourseSwipelayout = Utils.findRequiredViewAsType(source, R.id.search_course_swipelayout, "field 'searchCourseSwipelayout'", SwipeRefreshLayout.class);
    target.hotSearchView = Utils.findRequiredViewAsType(source, R.id.hot_search_view, "field 'hotSearchView'", RecyclerView.class);
    target.searchLlLayout = Utils.findRequiredViewAsType(source, R.id.search_ll_layout, "field 'searchLlLayout'", LinearLayout.class);
    target.llCourseTop = Utils.findRequiredViewAsType(source, R.id.ll_course_top, "field 'llCourseTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchCourseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRight = null;
    target.circleEt = null;
    target.searchCourseRv = null;
    target.searchCourseSwipelayout = null;
    target.hotSearchView = null;
    target.searchLlLayout = null;
    target.llCourseTop = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

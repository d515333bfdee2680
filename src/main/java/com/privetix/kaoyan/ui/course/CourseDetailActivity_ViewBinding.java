/*
 * Looks up the course detail screen's views under a source view and stores them in the activity's
 * fields. It then wires five of them so that a click is forwarded to the activity's onViewClicked,
 * which receives the clicked view and so can tell them apart. The constructor must run after the
 * activity's layout is in place, because every lookup is required and fails if its id is absent or
 * the view has another type. The five clickable views are also kept in this object's own fields so
 * that unbind can later detach their listeners. unbind clears the activity's fields and may be
 * called only once.
 */
package com.privetix.kaoyan.ui.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private CourseDetailActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the four fields below follow
   * the same pattern.
   */
  private View advisoryClickedView;

  private View registerNowClickedView;

  private View makeAppointmentClickedView;

  private View coursePlayClickedView;

  private View centerJointClickedView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups throw.
   */
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners created below capture it.
   */
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description in its message, if the id is
    // missing from source or the view is not of the given class. A layout change that renames or
    // retypes a view therefore fails here at bind time rather than later.
    target.courseDetailTopIv = Utils.findRequiredViewAsType(source, R.id.course_detail_top_iv, "field 'courseDetailTopIv'", ImageView.class);
    target.courseDetailTitleTv = Utils.findRequiredViewAsType(source, R.id.course_detail_title_tv, "field 'courseDetailTitleTv'", TextView.class);
    target.courseDetailOpentimeTv = Utils.findRequiredViewAsType(source, R.id.course_detail_opentime_tv, "field 'courseDetailOpentimeTv'", TextView.class);
    target.courseDetailTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.course_detail_teacher_name_tv, "field 'courseDetailTeacherNameTv'", TextView.class);
    target.courseDetailVp = Utils.findRequiredViewAsType(source, R.id.course_detail_vp, "field 'courseDetailVp'", ViewPager.class);
    target.courseDetailMoney = Utils.findRequiredViewAsType(source, R.id.course_detail_money, "field 'courseDetailMoney'", TextView.class);
    target.courseDetailSignUp = Utils.findRequiredViewAsType(source, R.id.course_detail_sign_up, "field 'courseDetailSignUp'", TextView.class);
    // For clickable views the view is fetched once as a plain View and then cast for the field, so
    // the same instance gets both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.course_detail_advisory, "field 'courseDetailAdvisory' and method 'onViewClicked'");
    target.courseDetailAdvisory = Utils.castView(view, R.id.course_detail_advisory, "field 'courseDetailAdvisory'", LinearLayout.class);
    advisoryClickedView = view;
    // The debouncing listener drops a click that arrives before its posted re-enable has run, so a
    // quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view itself, which is how the activity tells the five clickable views apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_register_now, "field 'courseDetailRegisterNow' and method 'onViewClicked'");
    target.courseDetailRegisterNow = Utils.castView(view, R.id.course_detail_register_now, "field 'courseDetailRegisterNow'", TextView.class);
    registerNowClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCenterLive = Utils.findRequiredViewAsType(source, R.id.ll_center_live, "field 'llCenterLive'", LinearLayout.class);
    target.llCenterGramba = Utils.findRequiredViewAsType(source, R.id.ll_center_gramba, "field 'llCenterGramba'", LinearLayout.class);
    target.courseOpentime = Utils.findRequiredViewAsType(source, R.id.course_type2_opentime, "field 'courseOpentime'", TextView.class);
    target.courseType2Apply = Utils.findRequiredViewAsType(source, R.id.course_type2_apply, "field 'courseType2Apply'", TextView.class);
    target.courseType2Money = Utils.findRequiredViewAsType(source, R.id.course_type2_money, "field 'courseType2Money'", TextView.class);
    target.bottomFirstLl = Utils.findRequiredViewAsType(source, R.id.bottom_first_ll, "field 'bottomFirstLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.course_detail_make_appointment, "field 'courseMakeAppointment' and method 'onViewClicked'");
    target.courseMakeAppointment = Utils.castView(view, R.id.course_detail_make_appointment, "field 'courseMakeAppointment'", TextView.class);
    makeAppointmentClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomll = Utils.findRequiredViewAsType(source, R.id.bottomll, "field 'bottomll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.course_play, "field 'coursePlay' and method 'onViewClicked'");
    target.coursePlay = Utils.castView(view, R.id.course_play, "field 'coursePlay'", ImageView.class);
    coursePlayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.translucentFl = Utils.findRequiredViewAsType(source, R.id.translucent_fl, "field 'translucentFl'", FrameLayout.class);
    target.jointInFoTv = Utils.findRequiredViewAsType(source, R.id.jointInFoTv, "field 'jointInFoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.centerJointLL, "field 'centerJointLL' and method 'onViewClicked'");
    target.centerJointLL = Utils.castView(view, R.id.centerJointLL, "field 'centerJointLL'", LinearLayout.class);
    centerJointClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.indicatorTab = Utils.findRequiredViewAsType(source, R.id.indicator_tab, "field 'indicatorTab'", FixedIndicatorView.class);
  }

  @Override
  public void unbind() {
    // Copies and clears the reference first, so a repeated call hits the exception below instead
    // of nulling the fields a second time.
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the bound views be released even while the activity object lives on.
    target.courseDetailTopIv = null;
    target.courseDetailTitleTv = null;
    target.courseDetailOpentimeTv = null;
    target.courseDetailTeacherNameTv = null;
    target.courseDetailVp = null;
    target.courseDetailMoney = null;
    target.courseDetailSignUp = null;
    target.courseDetailAdvisory = null;
    target.courseDetailRegisterNow = null;
    target.llCenterLive = null;
    target.llCenterGramba = null;
    target.courseOpentime = null;
    target.courseType2Apply = null;
    target.courseType2Money = null;
    target.bottomFirstLl = null;
    target.courseMakeAppointment = null;
    target.bottomll = null;
    target.coursePlay = null;
    target.translucentFl = null;
    target.jointInFoTv = null;
    target.centerJointLL = null;
    target.indicatorTab = null;

    // Removing each listener drops the reference that the view holds to the activity through the
    // captured target. All five clicked-view fields are non-null here because the constructor sets
    // every one of them before it returns.
    advisoryClickedView.setOnClickListener(null);
    advisoryClickedView = null;
    registerNowClickedView.setOnClickListener(null);
    registerNowClickedView = null;
    makeAppointmentClickedView.setOnClickListener(null);
    makeAppointmentClickedView = null;
    coursePlayClickedView.setOnClickListener(null);
    coursePlayClickedView = null;
    centerJointClickedView.setOnClickListener(null);
    centerJointClickedView = null;
  }
}

/*
 * ButterKnife binding that finds the recommendation `RecyclerView` in `source` and assigns it to
 * the fragment's field; `unbind` clears that field.
 */
package com.privetix.kaoyan.ui.course.fragment.coursedetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class CourseRecommentFragment_ViewBinding implements Unbinder {
  private CourseRecommentFragment target;

  public CourseRecommentFragment_ViewBinding(CourseRecommentFragment target, View source) {
    this.target = target;

    target.fgCourseRecommentRv = Utils.findRequiredViewAsType(source, R.id.fg_course_recomment_rv, "field 'fgCourseRecommentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseRecommentFragment target = this.target;
    // `target` is cleared first, so a second `unbind` throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCourseRecommentRv = null;
  }
}

/*
 * ButterKnife binding that finds the teacher `RecyclerView` in `source` and assigns it to the
 * fragment's field; `unbind` clears it.
 */
package com.privetix.kaoyan.ui.course.fragment.coursedetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class TeacherInfoFragment_ViewBinding implements Unbinder {
  private TeacherInfoFragment target;

  public TeacherInfoFragment_ViewBinding(TeacherInfoFragment target, View source) {
    this.target = target;

    target.fgTeacherinfoRv = Utils.findRequiredViewAsType(source, R.id.fg_teacherinfo_rv, "field 'fgTeacherinfoRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeacherInfoFragment target = this.target;
    // Because `target` is nulled right after this check, a repeat `unbind` throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgTeacherinfoRv = null;
  }
}

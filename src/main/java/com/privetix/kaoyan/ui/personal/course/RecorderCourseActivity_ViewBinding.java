/*
 * Binds the activity's recycler and swipe views by id when constructed and releases them in
 * unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType looks each id up under the source view and casts it to the field's type.
 * unbind clears both fields and the target, so a second call throws IllegalStateException.
 */
package com.privetix.kaoyan.ui.personal.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.video.R;

public class RecorderCourseActivity_ViewBinding implements Unbinder {
  private RecorderCourseActivity target;

  public RecorderCourseActivity_ViewBinding(RecorderCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecorderCourseActivity_ViewBinding(RecorderCourseActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecorderCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

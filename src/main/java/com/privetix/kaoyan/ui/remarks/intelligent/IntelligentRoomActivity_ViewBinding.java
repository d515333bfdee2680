/*
 * Connects an IntelligentRoomActivity's list, comment text, image picker and comment area to its
 * fields, and sends clicks on the picker and the comment area to the activity's onViewClicked. The
 * constructor finds each view by id under the given root and throws if a view is missing or has
 * another type. It keeps the two clickable views so that unbind can detach their listeners. unbind
 * may run only once: it nulls the activity's fields and removes both listeners.
 */
package com.privetix.kaoyan.ui.remarks.intelligent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.widget.StrongRecyclerView;

public class IntelligentRoomActivity_ViewBinding implements Unbinder {
  private IntelligentRoomActivity target;

  private View view7f09025a;

  private View view7f090496;

  /**
   * Looks up views under the window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public IntelligentRoomActivity_ViewBinding(IntelligentRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentRoomActivity_ViewBinding(final IntelligentRoomActivity target, View source) {
    this.target = target;

    View view;
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", StrongRecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_img, "field 'ivChooseImg' and method 'onViewClicked'");
    target.ivChooseImg = Utils.castView(view, R.id.iv_choose_img, "field 'ivChooseImg'", ImageView.class);
    view7f09025a = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one has been
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment_area, "field 'rlCommentArea' and method 'onViewClicked'");
    target.rlCommentArea = Utils.castView(view, R.id.rl_comment_area, "field 'rlCommentArea'", LinearLayout.class);
    view7f090496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentRoomActivity target = this.target;
    // target is nulled on the first call, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.tvComment = null;
    target.ivChooseImg = null;
    target.rlCommentArea = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f090496.setOnClickListener(null);
    view7f090496 = null;
  }
}

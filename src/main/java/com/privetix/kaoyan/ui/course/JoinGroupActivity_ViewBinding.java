/*
 * Wires a JoinGroupActivity's views and its join-button click for ButterKnife. The two-argument
 * constructor finds each required view under the given root and stores it in the activity's
 * fields. It also puts a debounced listener on the join button that calls onViewClicked. unbind
 * reverses all of this and can run only once per binding.
 */
package com.privetix.kaoyan.ui.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class JoinGroupActivity_ViewBinding implements Unbinder {
  private JoinGroupActivity target;

  /**
   * Holds the button separately so unbind can still detach its listener after the activity's field
   * has been cleared.
   */
  private View btnJoinGroupView;

  /**
   * Uses the window decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public JoinGroupActivity_ViewBinding(JoinGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinGroupActivity_ViewBinding(final JoinGroupActivity target, View source) {
    this.target = target;

    target.joinTvPrompt = Utils.findRequiredViewAsType(source, R.id.join_tv_prompt, "field 'joinTvPrompt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_join_group, "field 'btnJoinGroup' and method 'onViewClicked'");
    target.btnJoinGroup = Utils.castView(view, R.id.btn_join_group, "field 'btnJoinGroup'", Button.class);
    btnJoinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvJoinInfo = Utils.findRequiredViewAsType(source, R.id.tv_join_info, "field 'tvJoinInfo'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.tvJoinInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_join_info3, "field 'tvJoinInfo3'", TextView.class);
    target.centerInfoTv = Utils.findRequiredViewAsType(source, R.id.center_info_tv, "field 'centerInfoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinGroupActivity target = this.target;
    // target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinTvPrompt = null;
    target.btnJoinGroup = null;
    target.tvJoinInfo = null;
    target.topImg = null;
    target.tvJoinInfo3 = null;
    target.centerInfoTv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnJoinGroupView.setOnClickListener(null);
    btnJoinGroupView = null;
  }
}

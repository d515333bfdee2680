/*
 * Binds the views of the post detail screen to PostDetailActivity fields and sends clicks on the
 * follow, like and bottom views to its onViewClicked method. The constructor looks each view up by
 * id in a source view, and ButterKnife's Utils throws if a view is missing or has the wrong type.
 * The three clickable views are also kept here so unbind can detach their listeners. unbind works
 * once per binding: it clears every field it set and then removes the listeners.
 */
package com.privetix.kaoyan.ui.community.forum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.common.common.widget.DrawableCenterTextView;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.widget.MultiImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 帖子详情
 */
public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PostDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View tvFollowView;

  private View tvLikeView;

  private View inBottomView;

  /**
   * Uses the window's decor view as the root, so ids are searched in the whole activity layout.
   */
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source or the view is not of the given class; the
   * quoted text only names the field in that error message.
   */
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscussContent = Utils.findRequiredViewAsType(source, R.id.tv_discuss_content, "field 'tvDiscussContent'", TextView.class);
    target.ivMulti = Utils.findRequiredViewAsType(source, R.id.iv_multi, "field 'ivMulti'", MultiImageView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    // All three listeners pass the clicked view to the same onViewClicked, which must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", DrawableCenterTextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.in_bottom, "field 'inBottom' and method 'onViewClicked'");
    target.inBottom = Utils.castView(view, R.id.in_bottom, "field 'inBottom'", LinearLayout.class);
    inBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvFollow = null;
    target.tvDiscussContent = null;
    target.ivMulti = null;
    target.tvReadNum = null;
    target.tvLike = null;
    target.tvCommentNum = null;
    target.rvReply = null;
    target.inBottom = null;

    // Listeners are removed through the stored views, because the matching target fields were just
    // nulled.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    inBottomView.setOnClickListener(null);
    inBottomView = null;
  }
}

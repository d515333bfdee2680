/*
 * Wires the views of ResourceDetailActivity's layout to that activity's fields and routes three
 * clickable views to its onViewClicked; ButterKnife.bind in the activity creates this object. The
 * constructor looks each id up under the given root view, casts it and assigns it. The three
 * clickable views are also kept in fields so unbind can detach their listeners. unbind clears
 * every assignment and may run only once.
 */
package com.privetix.kaoyan.ui.remarks;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.common.common.widget.DrawableCenterTextView;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.widget.web.CommenWebView;

public class ResourceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ResourceDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other two view fields work the
   * same way.
   */
  private View view7f090496;

  private View view7f090612;

  private View view7f0906df;

  @UiThread
  public ResourceDetailActivity_ViewBinding(ResourceDetailActivity target) {
    // Binding from the decor view searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceDetailActivity_ViewBinding(final ResourceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // description string names the field in the message.
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // A clickable view is found once, cast for the field and given a listener, so the field and
    // the handler share one view object.
    view = Utils.findRequiredView(source, R.id.rl_comment_area, "field 'rlCommentArea' and method 'onViewClicked'");
    target.rlCommentArea = Utils.castView(view, R.id.rl_comment_area, "field 'rlCommentArea'", RelativeLayout.class);
    view7f090496 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread returns to its
    // queue after the first, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tvContentTitle, "field 'tvContentTitle'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", CommenWebView.class);
    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", DrawableCenterTextView.class);
    view7f0906df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvReply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = Utils.castView(view, R.id.tvReply, "field 'tvReply'", TextView.class);
    view7f090612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDownInfo = Utils.findRequiredViewAsType(source, R.id.tvDownInfo, "field 'tvDownInfo'", TextView.class);
    target.lockImg = Utils.findRequiredViewAsType(source, R.id.lockImg, "field 'lockImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceDetailActivity target = this.target;
    // Clearing target first makes a repeated call fail at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree.
    target.ivComment = null;
    target.tvCommentCount = null;
    target.rlCommentArea = null;
    target.tvContentTitle = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserTime = null;
    target.webview = null;
    target.rvDownload = null;
    target.tvReport = null;
    target.rvHot = null;
    target.rvComment = null;
    target.tvReply = null;
    target.tvDownInfo = null;
    target.lockImg = null;

    // Removing the listeners cuts the link from each view back to the activity that the listener
    // holds.
    view7f090496.setOnClickListener(null);
    view7f090496 = null;
    view7f0906df.setOnClickListener(null);
    view7f0906df = null;
    view7f090612.setOnClickListener(null);
    view7f090612 = null;
  }
}

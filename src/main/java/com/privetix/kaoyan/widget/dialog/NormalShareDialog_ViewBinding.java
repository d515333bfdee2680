/*
 * Butter Knife binding that connects NormalShareDialog to its views. The constructor looks up the
 * cancel view and five share views in source, stores the cancel view into the dialog's tvCancel
 * field, and gives each view a debouncing listener that forwards to onViewClicked. It keeps its
 * own references to all six views so unbind can detach their listeners and release them. unbind
 * works once, and a second call throws IllegalStateException.
 */
package com.privetix.kaoyan.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.video.R;

public class NormalShareDialog_ViewBinding implements Unbinder {
  private NormalShareDialog target;

  private View tvCancelView;

  private View shareWxView;

  private View shareWxfView;

  private View shareQzoneView;

  private View shareQqView;

  private View shareWeiboView;

  public NormalShareDialog_ViewBinding(NormalShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, using the description text to
    // name the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned into the dialog.
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap does not
    // share or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share views are only listened to; the dialog has no fields for them.
    view = Utils.findRequiredView(source, com.privetix.kaoyan.R.id.tv_share_wx, "method 'onViewClicked'");
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.privetix.kaoyan.R.id.tv_share_wxf, "method 'onViewClicked'");
    shareWxfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.privetix.kaoyan.R.id.tv_share_qzone, "method 'onViewClicked'");
    shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.privetix.kaoyan.R.id.tv_share_qq, "method 'onViewClicked'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.privetix.kaoyan.R.id.tv_share_weibo, "method 'onViewClicked'");
    shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NormalShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail the null check above.
    this.target = null;

    target.tvCancel = null;

    // Removing the listeners releases the anonymous classes that hold the dialog, so the views no
    // longer keep it reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareWxfView.setOnClickListener(null);
    shareWxfView = null;
    shareQzoneView.setOnClickListener(null);
    shareQzoneView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareWeiboView.setOnClickListener(null);
    shareWeiboView = null;
  }
}

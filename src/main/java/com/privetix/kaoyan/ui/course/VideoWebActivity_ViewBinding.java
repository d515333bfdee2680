/*
 * Binds VideoWebActivity's single WebView: the constructor finds it under the given root, the
 * decor view by default, and stores it in webview. unbind clears it and throws if called again.
 */
package com.privetix.kaoyan.ui.course;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class VideoWebActivity_ViewBinding implements Unbinder {
  private VideoWebActivity target;

  public VideoWebActivity_ViewBinding(VideoWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoWebActivity_ViewBinding(VideoWebActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    VideoWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}

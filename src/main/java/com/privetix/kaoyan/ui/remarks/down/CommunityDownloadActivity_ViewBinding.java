/*
 * Assigns the RecyclerView with id rv_download and the top LinearLayout to the
 * CommunityDownloadActivity's fields, failing at once if either view is missing or of another
 * type. unbind nulls both fields and may run only once.
 */
package com.privetix.kaoyan.ui.remarks.down;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class CommunityDownloadActivity_ViewBinding implements Unbinder {
  private CommunityDownloadActivity target;

  /**
   * Searches the window's decor view, so both ids can sit anywhere in the activity layout.
   */
  public CommunityDownloadActivity_ViewBinding(CommunityDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityDownloadActivity_ViewBinding(CommunityDownloadActivity target, View source) {
    this.target = target;

    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommunityDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDownload = null;
    target.llTop = null;
  }
}

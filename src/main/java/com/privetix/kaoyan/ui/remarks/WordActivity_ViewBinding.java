/*
 * Looks up the LargeImageView with id largeimageview and assigns it to the WordActivity's field,
 * throwing if the view is missing or of another type. unbind nulls that field and may run only
 * once.
 */
package com.privetix.kaoyan.ui.remarks;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;
import com.shizhefei.view.largeimage.LargeImageView;

public class WordActivity_ViewBinding implements Unbinder {
  private WordActivity target;

  public WordActivity_ViewBinding(WordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordActivity_ViewBinding(WordActivity target, View source) {
    this.target = target;

    target.largeimageview = Utils.findRequiredViewAsType(source, R.id.largeimageview, "field 'largeimageview'", LargeImageView.class);
  }

  @Override
  public void unbind() {
    WordActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.largeimageview = null;
  }
}

/*
 * Connects FeedBackSuggestionActivity's view fields to the views under a given root and sends taps
 * on the commit button to onViewClicked, while unbind undoes all of it. Each lookup is required,
 * so a layout lacking one of the ids fails at bind time.
 */
package com.privetix.kaoyan.ui.personal.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class FeedBackSuggestionActivity_ViewBinding implements Unbinder {
  private FeedBackSuggestionActivity target;

  private View tvCommitView;

  public FeedBackSuggestionActivity_ViewBinding(FeedBackSuggestionActivity target) {
    // The activity's decor view is used as the search root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackSuggestionActivity_ViewBinding(FeedBackSuggestionActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.rvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'rvChoose'", RecyclerView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    // Kept so that unbind can detach the click listener.
    tvCommitView = view;
    // Debouncing ignores a second tap arriving before the first is handled, so a quick double tap
    // does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackSuggestionActivity target = this.target;
    // A second unbind fails here instead of clearing the fields of a target already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.etContact = null;
    target.rvChoose = null;
    target.rvPic = null;
    target.tvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

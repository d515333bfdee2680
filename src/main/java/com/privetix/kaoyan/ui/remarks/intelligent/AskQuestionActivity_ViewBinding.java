/*
 * Finds each annotated view in the activity's layout by id and assigns it to the matching field,
 * failing if a required view is missing. Three of them (back, submit and section) get debounced
 * click listeners that forward to onViewClicked. unbind clears the fields and listeners, and it
 * may be called only once.
 */
package com.privetix.kaoyan.ui.remarks.intelligent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class AskQuestionActivity_ViewBinding implements Unbinder {
    private AskQuestionActivity target;

    private View ivBackClickView;
    private View tvRightClickView;
    private View llTiMuClickView;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * layout.
     */
    public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AskQuestionActivity_ViewBinding(final AskQuestionActivity target, View source) {
        this.target = target;

        View view;
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The view is kept so that unbind can remove its listener later.
        ivBackClickView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // double tap on submit does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPostsContent = Utils.findRequiredViewAsType(source, R.id.et_posts_content, "field 'etPostsContent'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.topicTv = Utils.findRequiredViewAsType(source, R.id.topicTv, "field 'topicTv'", TextView.class);
        target.etleidou = Utils.findRequiredViewAsType(source, R.id.etleidou, "field 'etleidou'", EditText.class);
        view = Utils.findRequiredView(source, R.id.llTiMu, "field 'llTiMu' and method 'onViewClicked'");
        target.llTiMu = Utils.castView(view, R.id.llTiMu, "field 'llTiMu'", LinearLayout.class);
        llTiMuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AskQuestionActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTop = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.etPostsContent = null;
        target.recyclerView = null;
        target.topicTv = null;
        target.etleidou = null;
        target.llTiMu = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tvRightClickView.setOnClickListener(null);
        tvRightClickView = null;
        llTiMuClickView.setOnClickListener(null);
        llTiMuClickView = null;
    }
}

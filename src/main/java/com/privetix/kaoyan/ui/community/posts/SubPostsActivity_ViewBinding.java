/*
 * Binds SubPostsActivity's annotated fields to views under a given root and wires the tv_right and
 * toolbar clicks to onViewClicked through debouncing listeners. The clickable views are kept in
 * fields so unbind can detach their listeners. unbind also nulls the activity's view fields and
 * may be called only once.
 */
package com.privetix.kaoyan.ui.community.posts;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.ui.community.posts.view.LabelSelector;
import com.privetix.kaoyan.widget.SubPostEditText;

public class SubPostsActivity_ViewBinding implements Unbinder {
    private SubPostsActivity target;

    private View view7f0906e1;
    private View view7f09057c;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this runs.
     */
    public SubPostsActivity_ViewBinding(SubPostsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubPostsActivity_ViewBinding(final SubPostsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.postImgRecycler = Utils.findRequiredViewAsType(source, R.id.post_img_recycler, "field 'postImgRecycler'", RecyclerView.class);
        target.etPostsContent = Utils.findRequiredViewAsType(source, R.id.et_posts_content, "field 'etPostsContent'", SubPostEditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // tv_right is looked up once and serves both the field and the click listener. The
        // description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view7f0906e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view7f09057c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.labelSelector = Utils.findRequiredViewAsType(source, R.id.labelSelector, "field 'labelSelector'", LabelSelector.class);
    }

    @Override
    public void unbind() {
        SubPostsActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.postImgRecycler = null;
        target.etPostsContent = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.toolbar = null;
        target.labelSelector = null;

        // The listeners are removed so these views no longer reach the activity through them.
        view7f0906e1.setOnClickListener(null);
        view7f0906e1 = null;
        view7f09057c.setOnClickListener(null);
        view7f09057c = null;
    }
}

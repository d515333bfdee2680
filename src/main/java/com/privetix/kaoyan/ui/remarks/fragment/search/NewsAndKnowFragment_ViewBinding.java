/*
 * Connects the fragment's two view fields to the views in the inflated layout by id, and later
 * disconnects them. findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind nulls both fields and drops the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.privetix.kaoyan.ui.remarks.fragment.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.video.R;

public class NewsAndKnowFragment_ViewBinding implements Unbinder {
    private NewsAndKnowFragment target;

    public NewsAndKnowFragment_ViewBinding(NewsAndKnowFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewsAndKnowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}

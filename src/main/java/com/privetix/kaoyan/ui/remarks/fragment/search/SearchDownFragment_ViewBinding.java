/*
 * Assigns the fragment's list and refresh views from the layout by id and clears them again on
 * unbind. findRequiredViewAsType fails when a view is absent or of another type. unbind may run
 * only once, because the target reference is dropped and a repeated call throws
 * IllegalStateException.
 */
package com.privetix.kaoyan.ui.remarks.fragment.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.video.R;

public class SearchDownFragment_ViewBinding implements Unbinder {
    private SearchDownFragment target;

    public SearchDownFragment_ViewBinding(SearchDownFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchDownFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}

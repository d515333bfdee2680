/*
 * Finds the three views that EnglishOpistionView uses in its root view and assigns them to its
 * fields, then sets them back to null on unbind. The constructor throws IllegalStateException if a
 * required view is missing or has the wrong type. unbind may run only once.
 */
package com.privetix.kaoyan.ui.tiku.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;
import com.privetix.kaoyan.ui.tiku.detail.PracticeDetailView;

public class EnglishOpistionView_ViewBinding implements Unbinder {
    private EnglishOpistionView target;

    public EnglishOpistionView_ViewBinding(EnglishOpistionView target, View source) {
        this.target = target;

        target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tvQuestionTitle, "field 'tvQuestionTitle'", TextView.class);
        target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rvOptions, "field 'rvOptions'", RecyclerView.class);
        target.practiceNetView = Utils.findRequiredViewAsType(source, R.id.practiceNetView, "field 'practiceNetView'", PracticeDetailView.class);
    }

    @Override
    public void unbind() {
        EnglishOpistionView target = this.target;
        // A second unbind finds target already cleared and throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuestionTitle = null;
        target.rvOptions = null;
        target.practiceNetView = null;
    }
}

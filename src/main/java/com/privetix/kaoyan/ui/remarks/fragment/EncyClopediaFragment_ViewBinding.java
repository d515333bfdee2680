/*
 * Binds the tab strip and pager of EncyClopediaFragment from its inflated view and clears them on
 * unbind. findRequiredViewAsType throws if either id is absent or the view has another type.
 */
package com.privetix.kaoyan.ui.remarks.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class EncyClopediaFragment_ViewBinding implements Unbinder {
    private EncyClopediaFragment target;

    public EncyClopediaFragment_ViewBinding(EncyClopediaFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", ScrollIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        EncyClopediaFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}

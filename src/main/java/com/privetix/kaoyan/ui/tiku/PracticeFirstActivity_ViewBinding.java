/*
 * Binds the activity's banner field by looking up the required ImageView with id banner in the
 * given view, by default the window's decor view, and clears the field again on unbind.
 */
package com.privetix.kaoyan.ui.tiku;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class PracticeFirstActivity_ViewBinding implements Unbinder {
    private PracticeFirstActivity target;

    public PracticeFirstActivity_ViewBinding(PracticeFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PracticeFirstActivity_ViewBinding(PracticeFirstActivity target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    }

    @Override
    public void unbind() {
        PracticeFirstActivity target = this.target;
        // A second unbind fails here, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
    }
}

/*
 * Connects ChargeBeanActivity's four view fields to views looked up by id under a root view, and
 * routes clicks on the pay button to the activity's onClick through a debouncing listener. unbind
 * reverses this by nulling the fields and removing the click listener, and it may be called only
 * once.
 */
package com.privetix.kaoyan.ui.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class ChargeBeanActivity_ViewBinding implements Unbinder {
    private ChargeBeanActivity target;

    private View view7f0900a7;

    public ChargeBeanActivity_ViewBinding(ChargeBeanActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChargeBeanActivity_ViewBinding(final ChargeBeanActivity target, View source) {
        this.target = target;

        View view;
        target.tvBeanTotal = Utils.findRequiredViewAsType(source, R.id.tvBeanTotal, "field 'tvBeanTotal'", TextView.class);
        target.etTextBeanNum = Utils.findRequiredViewAsType(source, R.id.etTextBeanNum, "field 'etTextBeanNum'", EditText.class);
        target.tvBeanNum = Utils.findRequiredViewAsType(source, R.id.tvBeanNum, "field 'tvBeanNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnPayNow, "field 'btnPayNow' and method 'onClick'");
        target.btnPayNow = Utils.castView(view, R.id.btnPayNow, "field 'btnPayNow'", Button.class);
        // The button is kept here so that unbind can still remove its listener after the
        // activity's field has been cleared.
        view7f0900a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChargeBeanActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBeanTotal = null;
        target.etTextBeanNum = null;
        target.tvBeanNum = null;
        target.btnPayNow = null;

        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
    }
}

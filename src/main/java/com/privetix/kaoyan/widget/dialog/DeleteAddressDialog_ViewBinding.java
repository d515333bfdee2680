/*
 * Binds DeleteAddressDialog's three TextViews from a source view and routes clicks on confirm and
 * cancel to the dialog's onViewClicked through debouncing listeners. The clicked views are kept in
 * fields so that unbind can remove their listeners and clear every reference it set.
 */
package com.privetix.kaoyan.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class DeleteAddressDialog_ViewBinding implements Unbinder {
    private DeleteAddressDialog target;

    private View view7f090673;
    private View view7f090660;

    public DeleteAddressDialog_ViewBinding(final DeleteAddressDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the description string names the field in that error.
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
        view = Utils.findRequiredView(source, com.privetix.video.R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, com.privetix.video.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view7f090673 = view;
        // A DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        view7f090660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeleteAddressDialog target = this.target;
        // A second unbind throws, because the target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWarn = null;
        target.tvConfirm = null;
        target.tvCancle = null;

        // Removing the listeners stops the views from calling back into the released dialog.
        view7f090673.setOnClickListener(null);
        view7f090673 = null;
        view7f090660.setOnClickListener(null);
        view7f090660 = null;
    }
}

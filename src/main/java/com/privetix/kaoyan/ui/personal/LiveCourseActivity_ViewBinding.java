/*
 * Connects LiveCourseActivity's room id, password and enter fields to views found by id, and sends
 * debounced clicks on the enter view to onViewClicked. unbind clears the fields and the listener,
 * and a second call throws.
 */
package com.privetix.kaoyan.ui.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class LiveCourseActivity_ViewBinding implements Unbinder {

    private LiveCourseActivity target;

    private View view7f090177;

    public LiveCourseActivity_ViewBinding(LiveCourseActivity target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LiveCourseActivity_ViewBinding(final LiveCourseActivity target, View source) {
        this.target = target;

        View view;
        target.roomIdET = Utils.findRequiredViewAsType(source, R.id.roomId, "field 'roomIdET'", EditText.class);
        target.roomPwdET = Utils.findRequiredViewAsType(source, R.id.roomPwd, "field 'roomPwdET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.enterClass, "field 'enterClass' and method 'onViewClicked'");
        target.enterClass = Utils.castView(view, R.id.enterClass, "field 'enterClass'", TextView.class);
        // Kept so that unbind can detach the click listener from the same view.
        view7f090177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LiveCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.roomIdET = null;
        target.roomPwdET = null;
        target.enterClass = null;

        view7f090177.setOnClickListener(null);
        view7f090177 = null;
    }
}

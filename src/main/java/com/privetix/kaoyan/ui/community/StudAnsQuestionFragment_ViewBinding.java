/*
 * Connects a StudAnsQuestionFragment to its layout. The constructor looks up eight required views
 * and assigns them to the fragment's fields. It also routes clicks on the back arrow, the
 * ask-question row and the right-hand text to the fragment's single onViewClicked handler, which
 * tells them apart by view id. The three clicked views are also kept here, so unbind() can detach
 * their listeners after nulling the fragment's fields. Construction must finish before unbind(),
 * and unbind() runs once.
 */
package com.privetix.kaoyan.ui.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.privetix.kaoyan.R;

public class StudAnsQuestionFragment_ViewBinding implements Unbinder {
    private StudAnsQuestionFragment target;

    /**
     * Each of these three fields holds one clickable view (back arrow, ask row, right text, in
     * that order). They exist only so unbind() can still reach the views after the fragment's own
     * fields are cleared.
     */
    private View view7f0a024c;

    private View view7f0a02d9;

    private View view7f0a0629;

    public StudAnsQuestionFragment_ViewBinding(StudAnsQuestionFragment target) {
        // For a fragment, its view (getView()) serves as the root for finding every bound view.
        this(target, target.getView());
    }

    public StudAnsQuestionFragment_ViewBinding(final StudAnsQuestionFragment target, View source) {
        this.target = target;

        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
        target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", EditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The view is fetched untyped first because the same object is both cast into the field
        // and given a click listener. The description names both uses for the missing-view error.
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f0a024c = view;
        // A debouncing listener lets repeated quick taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvMsg only shows the answer count, so it is bound without a listener.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llAskQuestion, "field 'llAskQuestion' and method 'onViewClicked'");
        target.llAskQuestion = Utils.castView(view, R.id.llAskQuestion, "field 'llAskQuestion'", LinearLayout.class);
        view7f0a02d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view7f0a0629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudAnsQuestionFragment target = this.target;
        // A second unbind() finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTop = null;
        target.circleEt = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ivBack = null;
        target.tvMsg = null;
        target.llAskQuestion = null;
        target.tvRight = null;

        // Listeners are cleared so the views no longer hold a reference back to the fragment.
        view7f0a024c.setOnClickListener(null);
        view7f0a024c = null;
        view7f0a02d9.setOnClickListener(null);
        view7f0a02d9 = null;
        view7f0a0629.setOnClickListener(null);
        view7f0a0629 = null;
    }
}

/*
 * Connects ConfirmOrderActivity's annotated view fields and its click handler to the inflated
 * layout, and undoes that in unbind. The constructor looks up each required view by id under the
 * source root and casts it to the field's declared type. Debouncing listeners on the pay view and
 * the edit-address view both call onViewClicked, which switches on the view id. unbind clears the
 * target's fields and both listeners, and it can succeed only once.
 */
package com.privetix.kaoyan.ui.course;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.kaoyan.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what rejects a second unbind.
     */
    private ConfirmOrderActivity target;

    /**
     * Kept so unbind can detach the listener.
     */
    private View orderPayNowView;

    private View tvEditAddressView;

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // The decor view is the root of the whole window, so every view the activity has set as
        // content is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        // The lookup throws when the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
        target.tvInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'tvInfoPhone'", TextView.class);
        target.tvInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tvInfoAddress'", TextView.class);
        target.tvTotalIntegral = Utils.findRequiredViewAsType(source, R.id.tv_total_integral, "field 'tvTotalIntegral'", TextView.class);
        target.tvDeductMoney = Utils.findRequiredViewAsType(source, R.id.tv_deduct_money, "field 'tvDeductMoney'", TextView.class);
        target.etUseIntegral = Utils.findRequiredViewAsType(source, R.id.et_use_integral, "field 'etUseIntegral'", EditText.class);
        target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
        target.orderDedcut = Utils.findRequiredViewAsType(source, R.id.order_deduct, "field 'orderDedcut'", TextView.class);
        target.orderPay = Utils.findRequiredViewAsType(source, R.id.order_pay, "field 'orderPay'", TextView.class);
        target.bottomOrderPay = Utils.findRequiredViewAsType(source, R.id.bottom_order_pay, "field 'bottomOrderPay'", TextView.class);
        orderPayNowView = Utils.findRequiredView(source, R.id.order_pay_now, "field 'orderPayNow' and method 'onViewClicked'");
        target.orderPayNow = Utils.castView(orderPayNowView, R.id.order_pay_now, "field 'orderPayNow'", TextView.class);

        tvEditAddressView = Utils.findRequiredView(source, R.id.tvEditAddress, "field 'tvEditAddress' and method 'onViewClicked'");
        target.tvEditAddress = Utils.castView(tvEditAddressView, R.id.tvEditAddress, "field 'tvEditAddress'", TextView.class);
        // This id comes from com.privetix.video.R, matching the @BindView on courseRecycler, and
        // it must be in the inflated layout.
        target.courseRecycler = Utils.findRequiredViewAsType(source, com.privetix.video.R.id.recyclerView, "field 'courseRecycler'",RecyclerView.class);

        // DebouncingOnClickListener filters rapid repeated clicks before calling onViewClicked.
        tvEditAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        orderPayNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });



    }

    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInfoName = null;
        target.tvInfoPhone = null;
        target.tvInfoAddress = null;
        target.tvTotalIntegral = null;
        target.tvDeductMoney = null;
        target.etUseIntegral = null;
        target.orderPrice = null;
        target.orderDedcut = null;
        target.orderPay = null;
        target.bottomOrderPay = null;
        target.orderPayNow = null;
        target.tvEditAddress = null;
        target.courseRecycler = null;


        // Removing the listeners drops the views' references to these handlers, which hold the
        // activity.
        orderPayNowView.setOnClickListener(null);
        orderPayNowView = null;
        tvEditAddressView.setOnClickListener(null);
        tvEditAddressView = null;
    }
}

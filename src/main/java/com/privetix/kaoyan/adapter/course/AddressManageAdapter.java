/*
 * Binds each AddressBean to a row with consignee, phone and address, plus a radio button that
 * marks the default address.
 */
package com.privetix.kaoyan.adapter.course;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.address.AddressBean;
import com.privetix.kaoyan.R;

public class AddressManageAdapter extends QuikRecyclerAdapter<AddressBean> {

    public AddressManageAdapter() {
        super(R.layout.item_address_manage_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, final AddressBean item) {
        holder.setText(R.id.tv_consignee, item.getName());
        holder.setText(R.id.tv_phone, item.getPhone());
        holder.setText(R.id.tv_address, item.getAddress());
        ((RadioButton)holder.getView(R.id.radionbutton_address)).setChecked(item.getDefaultAddress().equals("2"));
        // These three views are registered for child clicks, so selecting, editing and deleting
        // are handled by whoever listens on the adapter.
        holder.addOnClickListener(R.id.radionbutton_address);
        holder.addOnClickListener(R.id.tv_editor);
        holder.addOnClickListener(R.id.tv_delete);
    }

}

/*
 * Binds each PermissionBean to a row of the permission list, showing its two titles and a status
 * label whose text and color depend on isAllow.
 */
package com.privetix.kaoyan.ui.permission;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.kaoyan.R;

public class SystemPermissionAdapter extends BaseQuickAdapter<PermissionBean, BaseViewHolder> {


    public SystemPermissionAdapter() {
        super(R.layout.item_system_permission_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.secondTitle, item.getSecondTitle());
        TextView tvAllow = helper.getView(R.id.allowTv);
        // Granted rows get a label in the font_dark_light color, and other rows get a different
        // label text in blue.
        if (item.isAllow()) {
            tvAllow.setText("已允许");
            tvAllow.setTextColor(mContext.getResources().getColor(R.color.font_dark_light));
        } else {
            tvAllow.setText("权限设置");
            tvAllow.setTextColor(Color.BLUE);
        }
    }

}

/*
 * Binds each 雷豆 record row, showing its behavior, integral amount and a creation time formatted
 * from the bean's second-based timestamp.
 */
package com.privetix.kaoyan.adapter.person;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.factory.data.leidou.LeiDouBean;
import com.privetix.kaoyan.R;

/**
 * 功能: 我的雷豆Adapter
 */
public class LeiDouAdapter extends QuikRecyclerAdapter<LeiDouBean> {
    public LeiDouAdapter() {
        super(R.layout.item_my_lei_dou);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeiDouBean item) {

        helper.setText(R.id.tv_from, item.getBehavior());

        helper.setText(R.id.tv_number, item.getIntegral());

        // The create time is a string of seconds, scaled to milliseconds before formatting, so
        // "60" becomes 60000; a null or non-numeric value makes parseLong throw.
        helper.setText(R.id.tv_time,
                TimeUtil.longToString(Long.parseLong(item.getCreateTime()) * 1000, TimeUtil.YYYY_MM_DD_HH_MM));

    }
}

/*
 * Binds each recording row, showing its class name when present and its content otherwise.
 */
package com.privetix.kaoyan.adapter.person.course;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.person.course.RecordDataBean;
import com.privetix.kaoyan.R;

public class RecorderAdapter extends QuikRecyclerAdapter<RecordDataBean> {

    public RecorderAdapter() {
        super(R.layout.item_recorder_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecordDataBean item) {
        TextView titleTv = (TextView) helper.getView(R.id.recordTitle);
        // A null or empty class name falls back to the content text.
        if (!TextUtils.isEmpty(item.getClassName())) {
            titleTv.setText(item.getClassName());
        } else {
            titleTv.setText(item.getContent());
        }
    }

}

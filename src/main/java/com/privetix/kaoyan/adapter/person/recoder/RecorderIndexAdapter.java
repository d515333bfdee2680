/*
 * Fills each row of a single-layout list with a practice entry's title and its done count, both
 * taken directly from the bean.
 */
package com.privetix.kaoyan.adapter.person.recoder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.tiku.SinglePracticeListBean;
import com.privetix.kaoyan.R;

public class RecorderIndexAdapter extends QuikRecyclerAdapter<SinglePracticeListBean> {

    public RecorderIndexAdapter() {
        super(R.layout.item_recorder_index_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SinglePracticeListBean item) {
        helper.setText(R.id.questionName, item.getTitle());
        // Concatenating with "" turns the count into text; passing the bare int to setText would
        // have it read as a string resource id.
        helper.setText(R.id.questionNum, item.getDoneNum() + "");
    }

}

/*
 * Binds each SearchHotBean to an item layout whose only bound view is a text view showing the
 * bean's name.
 */
package com.privetix.kaoyan.adapter.course;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.bean.SearchHotBean;
import com.privetix.kaoyan.R;

public class SearchHotAdapter extends QuikRecyclerAdapter<SearchHotBean> {

    public SearchHotAdapter() {
        super(R.layout.item_search_hot_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHotBean item) {
        helper.setText(R.id.tvName, item.getName());
    }
}

/*
 * Binds each SelectOriginBean row to the item_select_time_view layout, showing its name and
 * carrying its select flag over as the view's selected state.
 */
package com.privetix.kaoyan.ui.room.pop;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.word.SelectOriginBean;
import com.privetix.kaoyan.R;

public class SingleTimeSelectAdapter extends QuikRecyclerAdapter<SelectOriginBean> {

    public SingleTimeSelectAdapter() {
        super(R.layout.item_select_time_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectOriginBean item) {
        helper.setText(R.id.tvName, item.getName());
        // The selected state lets the layout's state-based drawables mark the chosen row.
        helper.getView(R.id.tvName).setSelected(item.isSelect());
    }
}

/*
 * Fills each analysis row. Content and creation time come from the item, while the name and avatar
 * come from the user held by Account, so every row shows the same author.
 */
package com.privetix.kaoyan.ui.tiku.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.TimeUtil;
import com.privetix.common.utils.glide.GlideUtil;
import com.privetix.factory.data.tiku.analysis.AnalysisBean;
import com.privetix.factory.persistence.Account;
import com.privetix.kaoyan.R;

public class AnalysisAdapter extends QuikRecyclerAdapter<AnalysisBean> {

    public AnalysisAdapter() {
        super(R.layout.item_analysis_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalysisBean item) {
        helper.setText(R.id.nameTv, Account.getUser().getUsername());
        // createTime is read as seconds and formatted as a date with hours and minutes.
        helper.setText(R.id.timeTv, TimeUtil.getYY_MM_DD_HH_mmBySecond(item.getCreateTime()));
        helper.setText(R.id.contentTv, item.getContent());
        GlideUtil.load("https://app.example" + Account.getUser().getImage(), (ImageView) helper.getView(R.id.iconCv));
        // Delete taps arrive through the adapter's child-click listener, not through the
        // item-click listener.
        helper.addOnClickListener(R.id.deleteTv);
    }
}

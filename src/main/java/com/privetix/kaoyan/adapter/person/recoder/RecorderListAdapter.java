/*
 * Renders a practice-record row: a category label with an optional question number, the question
 * title and the creation time. The title goes to one of two views depending on the record's
 * category id, either a MathJax formula view or a plain HTML text view, and the other view is
 * hidden.
 */
package com.privetix.kaoyan.adapter.person.recoder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.common.utils.TimeUtil;
import com.privetix.factory.data.tiku.record.RecordListBean;
import com.privetix.kaoyan.R;

import de.dratevia.mathjax.android.MathJaxView;

public class RecorderListAdapter extends QuikRecyclerAdapter<RecordListBean> {

    public RecorderListAdapter() {
        super(R.layout.item_recorder_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListBean item) {
        helper.setText(R.id.titleTv, item.getType() + (item.getQuestionId() == 0 ? "" : "-" + item.getQuestionId()));
        Log.d(TAG, "convert: "+item.toString());
        MathJaxView mathView = helper.getView(R.id.mathView);
        TextView contentTv = helper.getView(R.id.contentTv);
        // Category ids 12, 13, 14, 18 and 19, and every id of 27 or above, get the formula view;
        // any other id, e.g. 20, gets HTML text.
        int catId = item.getCatId();
        // 这些分类的题目用公式控件显示
        if (catId == 18 || catId == 19||catId==12||catId==13||catId==14||catId>=27) {
            // Each branch sets both visibilities because a recycled row may still carry the other
            // branch's state.
            mathView.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.GONE);
            mathView.setInputText(item.getTitle());
        } else {
            mathView.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(HtmlUtil.fromHtml(item.getTitle()));
        }
        helper.setText(R.id.timeTv, TimeUtil.getYYYY_MM_DD_HH_mm_ssBySecond(item.getCreateTime()));

    }
}

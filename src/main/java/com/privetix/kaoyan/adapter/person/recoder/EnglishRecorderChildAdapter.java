/*
 * Binds two kinds of rows in an English practice-record list, chosen by each item's type. Type 1
 * rows show a record's category label, HTML title and creation time. Type 2 rows show one numbered
 * question cell, colored by correctness, with an optional favorites mark. Both kinds register a
 * clickable container so the owning list's child-click listener can react to taps.
 */
package com.privetix.kaoyan.adapter.person.recoder;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.common.utils.TimeUtil;
import com.privetix.factory.data.tiku.record.EnglishRecordListBean;
import com.privetix.factory.data.tiku.record.RecordChildBean;
import com.privetix.factory.data.tiku.record.RecordListBean;
import com.privetix.kaoyan.R;

import java.util.List;

/**
 * 英语做题记录子类adapter
 */
public class EnglishRecorderChildAdapter extends BaseMultiItemQuickAdapter<EnglishRecordListBean, BaseViewHolder> {

    /**
     * Maps item types 1 and 2 to their layouts; the value each bean returns from getItemType()
     * selects which layout its row uses.
     */
    public EnglishRecorderChildAdapter(List<EnglishRecordListBean> listBeans) {
        super(listBeans);
        addItemType(1, R.layout.item_record_chlid_layout_english);
        addItemType(2, R.layout.item_recorder_child_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnglishRecordListBean item) {
        switch (item.getItemType()) {
            case 1:
                RecordListBean recordBean = item.getRecordBean1();
                // A questionId of 0 adds no suffix: type "A" with id 0 shows "A", and with id 3
                // shows "A-3".
                helper.setText(R.id.tvQuestionCat,recordBean.getType() + (recordBean.getQuestionId() == 0 ? "" : "-" + recordBean.getQuestionId()));
                TextView tvQuestionTitle = helper.getView(R.id.tvQuestionTitle);
                tvQuestionTitle.setText(HtmlUtil.fromHtml(recordBean.getTitle()));
                helper.setText(R.id.tvQuestionDoneNum, TimeUtil.getYYYY_MM_DD_HH_mm_ssBySecond
                        (recordBean.getCreateTime()));
                // Exposes the whole row to the adapter's child-click listener rather than handling
                // the tap here.
                helper.addOnClickListener(R.id.llItem);
                break;
            case 2:
                RecordChildBean item2 = item.getRecordBean2();
                helper.setVisible(R.id.favoritesIv, item2.isFavorites());
                // Displays num plus one, so a num of 0 shows "1".
                helper.setText(R.id.questionNum, String.valueOf(item2.getNum() + 1));
                // Green background when isRight() is true, red otherwise; the background is reset
                // on every bind, so recycled cells never keep a stale color.
                helper.setBackgroundRes(R.id.questionNum, item2.isRight() ? R.drawable.shape_40_radiu_green_bg :
                        R.drawable.shape_40_radiu_red_bg);
                helper.addOnClickListener(R.id.llPosition);
                break;
        }
    }
}

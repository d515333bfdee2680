/*
 * Renders the question numbers used for jumping between questions, marking the current one with a
 * filled background and the others with an outline. The colour follows the answer: green when a
 * non-empty user answer equals the correct one, red when the two differ, and grey otherwise.
 */
package com.privetix.kaoyan.ui.tiku.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.kaoyan.R;

/**
 * 点击跳转的题号 选中效果
 *
 */
public class QuestionNumAdapter extends QuikRecyclerAdapter<QuestionData> {

    public QuestionNumAdapter() {
        super(R.layout.item_ti_ku_single_practice_result);
    }

    /**
     * Zero-based adapter position of the highlighted number; write it through setSelectIndex so
     * that the list redraws.
     */
    public int selectIndex = 0;

    @Override
    protected void convert(BaseViewHolder helper, QuestionData item) {
        helper.setText(R.id.tvNum, helper.getAdapterPosition() + 1 + "");
        TextView mTv = helper.getView(R.id.tvNum);
        if (helper.getAdapterPosition() == selectIndex) {
            mTv.setTextColor(mContext.getResources().getColor(R.color.font_white));
            if (!TextUtils.isEmpty(item.getUserAnswer()) && TextUtils.equals(item.getUserAnswer(), item.getCorrectAnswer()))
                mTv.setBackgroundResource(R.drawable.shape_small_corner4_word_green_bg);
            else if (!TextUtils.equals(item.getUserAnswer(), item.getCorrectAnswer())) {
                mTv.setBackgroundResource(R.drawable.shape_small_corner4_red_btn_bg);
            } else {
                mTv.setBackgroundResource(R.drawable.shape_small_corner_4dp_grey_bg);
            }
        } else {
            if (!TextUtils.isEmpty(item.getUserAnswer()) && TextUtils.equals(item.getUserAnswer(), item.getCorrectAnswer())) {
                mTv.setTextColor(mContext.getResources().getColor(R.color.line_green));
                mTv.setBackgroundResource(R.drawable.shape_small_corner4_green_border);
            } else if (!TextUtils.equals(item.getUserAnswer(), item.getCorrectAnswer())) {
                mTv.setTextColor(mContext.getResources().getColor(R.color.line_red));
                mTv.setBackgroundResource(R.drawable.shape_small_corner4_red_border);
            } else {
                mTv.setTextColor(mContext.getResources().getColor(R.color.font_dark_light));
                mTv.setBackgroundResource(R.drawable.shape_small_corner_4dp_grey_border);
            }
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Redraws every row, since both the old and the new selection change their appearance.
        notifyDataSetChanged();
    }
}

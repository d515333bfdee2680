/*
 * Binds the reward options of the question-type popup to radio button rows, using each option's
 * title as the label.
 */
package com.privetix.kaoyan.adapter.remarks.intelligentanswer;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.answer.RoomRewardBean;
import com.privetix.kaoyan.R;

public class SelectQuestionTypeAdapter extends QuikRecyclerAdapter<RoomRewardBean> {
    public SelectQuestionTypeAdapter() {
        super(R.layout.pop_select_question_pop_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomRewardBean bean) {
        holder.setText(R.id.radioButton,bean.getTitle());
        // The checked state is read from the bean on every bind, so a selection change must update
        // the beans and refresh the adapter.
        holder.setChecked(R.id.radioButton,bean.getIscheck());
    }
}

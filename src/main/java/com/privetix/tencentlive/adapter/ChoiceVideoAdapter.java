/*
 * List adapter that labels rows by position ("p0", "p1", ...) and colours the selected row blue
 * and the others black.
 */
package com.privetix.tencentlive.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.tencentlive.R;

public class ChoiceVideoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Position of the row drawn blue; it starts at the first row.
     */
    int selectIndex = 0;
    public ChoiceVideoAdapter(){
        super(R.layout.item_choice_video);
    }

    /**
     * Rebinds every row so both the old and the new selection repaint.
     */
    public void setSelectIndex(int i){
        selectIndex = i;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_text,"p"+baseViewHolder.getAdapterPosition());
        baseViewHolder.setTextColor(R.id.tv_text,baseViewHolder.getAdapterPosition() == selectIndex ? Color.BLUE:Color.BLACK);
    }
}

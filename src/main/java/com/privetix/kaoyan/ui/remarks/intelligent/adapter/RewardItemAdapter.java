/*
 * Lists reward amounts as radio items, and replaces the row at layout position 5 with an EditText
 * for a custom amount. The checked state lives in each RoomRewardBean's ischeck flag. Typing in
 * the field unchecks every checked item and stores the trimmed text, which getRewardNum returns.
 */
package com.privetix.kaoyan.ui.remarks.intelligent.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.answer.RoomRewardBean;
import com.privetix.kaoyan.R;

/**
 * 打赏雷豆
 */
public class RewardItemAdapter extends QuikRecyclerAdapter<RoomRewardBean> {

    private String rewardNum;
    private EditText etld;


    public RewardItemAdapter() {
        super(R.layout.pop_reward_item);
        // Starts empty, so getRewardNum returns "" rather than null before anything is typed.
        rewardNum="";
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRewardBean item) {

        helper.setText(R.id.radioButton, item.getTitle());
        helper.setChecked(R.id.radioButton,item.getIscheck());

        // Row 5 shows only the input box and every other row only the radio button; with fewer
        // than six rows no input box appears.
        if (helper.getLayoutPosition()==5){
            helper.setGone(R.id.radioButton,false);
            helper.setGone(R.id.et_ld,true);
        }else {
            helper.setGone(R.id.radioButton,true);
            helper.setGone(R.id.et_ld,false);
        }
        etld = helper.getView(R.id.et_ld);
        // Holders are recycled, so the last watcher is kept as a view tag and removed here.
        // Without this, each rebind would stack one more listener on the same EditText.
        Object oldWatcher = etld.getTag(R.id.et_ld);
        if (oldWatcher instanceof TextWatcher) {
            etld.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A typed amount replaces any preset choice. Each row that was checked is cleared
                // and redrawn, keeping at most one selection.
                for (int i = 0; i< getData().size() ;i++){
                    if (getData().get(i).getIscheck()){
                        getData().get(i).setIscheck(false);
                        notifyItemChanged(i);
                    }
                }

                rewardNum=s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etld.addTextChangedListener(watcher);
        etld.setTag(R.id.et_ld, watcher);
    }

    public String getRewardNum(){
        return rewardNum;
    }
}

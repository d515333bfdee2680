/*
 * Builds an answer sheet as a two-level grid. Type 0 rows are section headers, each holding a
 * nested five-column grid backed by a fresh instance of this adapter, and type 1 rows are numbered
 * question cells. The nested adapter copies the result flag at bind time and forwards its cell
 * clicks to this adapter's childItemListener. In answering mode a cell only shows whether it was
 * attempted; in result mode it is coloured by its correctness code.
 */
package com.privetix.kaoyan.ui.tiku.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.privetix.factory.data.tiku.MockResultBean;
import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.kaoyan.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerAsheelAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Read when a header row binds its nested adapter, so it must be set before the data is bound
     * or refreshed for the change to reach the question cells.
     */
    private boolean isShowResult = false;
    private OnItemClickListener childItemListener;

    public AnswerAsheelAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_ti_ku_single_practice_answer_asheet_head);
        addItemType(1, R.layout.item_ti_ku_single_practice_answer_asheet);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemViewType = item.getItemType();
        switch (itemViewType) {
            case 0:
                MockResultBean.AnswerSingleBean data = (MockResultBean.AnswerSingleBean) item;
                // Example: the third header row with name X reads "3.X", because the number is the
                // row's position in this adapter plus one.
                helper.setText(R.id.tvHead, helper.getAdapterPosition() + 1 + "." + data.getName());
                RecyclerView mockRecycler = helper.getView(R.id.rvMockRecycler);
                mockRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
                List<MultiItemEntity> data2 = new ArrayList<>();
                data2.addAll(data.getQuestion_data());
                // A new nested adapter is created on every bind of a header row, and the flag is
                // set before setNewData so the first draw of the cells already uses it.
                AnswerAsheelAdapter childAdapter = new AnswerAsheelAdapter(null);
                childAdapter.setShowResult(isShowResult);
                childAdapter.setNewData(data2);
                mockRecycler.setAdapter(childAdapter);
                childAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (childItemListener != null) {
                            // The position passed on is the cell's index within its own section,
                            // not within the whole sheet.
                            childItemListener.onItemClick(adapter, view, position);
                        }
                    }
                });
                break;
            case 1:
                // Numbering restarts at 1 in each section because positions count within the
                // nested adapter.
                helper.setText(R.id.tvContent, helper.getAdapterPosition() + 1 + "");
                QuestionData questionData = (QuestionData) item;
                if (!isShowResult) {
                    // A cell counts as attempted when it has a user answer or a correctness code
                    // other than -1.
                    if (TextUtils.isEmpty(questionData.getUserAnswer()) && questionData.getCorrect() == -1) {
                        helper.getView(R.id.tvContent).setSelected(false);
                    } else {
                        helper.getView(R.id.tvContent).setSelected(true);
                    }
                } else {
                    // Codes: 1 is green, 2 is red, and 0 is grey only for mock questions; an
                    // answered question with no correct answer is also grey, and any other case
                    // sets no colour here.
                    TextView mTv = helper.getView(R.id.tvContent);
                    if (questionData.getCorrect() == 1) {
                        mTv.setTextColor(mContext.getResources().getColor(R.color.font_white));
                        mTv.setBackgroundResource(R.drawable.shape_big_corner_green_bg);
                    } else if (questionData.getCorrect() == 2) {
                        mTv.setTextColor(mContext.getResources().getColor(R.color.font_white));
                        mTv.setBackgroundResource(R.drawable.shape_big_corner_red_bg);
                    } else if (questionData.getCorrect() == 0 && questionData.isMock()) {
                        mTv.setTextColor(mContext.getResources().getColor(R.color.font_white));
                        mTv.setBackgroundResource(R.drawable.shape_big_corner_grey_enable_bg);
                    } else if (TextUtils.isEmpty(questionData.getCorrectAnswer()) && !TextUtils.isEmpty(questionData.getUserAnswer())) {
                        mTv.setTextColor(mContext.getResources().getColor(R.color.font_white));
                        mTv.setBackgroundResource(R.drawable.shape_big_corner_grey_enable_bg);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setShowResult(boolean showResult) {
        isShowResult = showResult;
    }

    public void setChildItemListener(OnItemClickListener itemListener) {
        childItemListener = itemListener;
    }
}

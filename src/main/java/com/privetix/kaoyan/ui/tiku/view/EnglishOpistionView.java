/*
 * Fragment that shows one English option question. It renders a title formatted by category and a
 * single-choice option list, plus a detail view when results are shown. The fragment at index 0
 * builds its UI in initWidget. Others wait for an RxBus "REFRESH_QUESTION_UI_CHILD" event carrying
 * their index, and isInit keeps setUi from running again on later events. Option taps write the
 * answer and option content into the shared QuestionData and post it for saving. Unless in mock
 * mode, the presenter loads comments and analysis, which arrive in showAnalysisAndComment.
 */
package com.privetix.kaoyan.ui.tiku.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.common.utils.HtmlUtil;
import com.privetix.factory.data.tiku.OptionsData;
import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.factory.data.tiku.UserReplyBean;
import com.privetix.factory.presenter.tiku.PracticeDetailConstruct;
import com.privetix.factory.presenter.tiku.PracticeDetailPresenter;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseFragment;
import com.privetix.kaoyan.ui.tiku.detail.PracticeDetailView;

public class EnglishOpistionView extends BaseFragment<PracticeDetailConstruct.Presenter> implements PracticeDetailConstruct.View {
    @BindView(R.id.tvQuestionTitle)
    TextView tvQuestionTitle;
    @BindView(R.id.rvOptions)
    RecyclerView rvOptions;
    @BindView(R.id.practiceNetView)
    PracticeDetailView practiceNetView;
    boolean isShowResult;
    private boolean isMock;
    QuestionData data;
    /**
     * Position of this question among its siblings; only index 0 builds its UI eagerly.
     */
    private int isIndex = 0;
    private boolean isInit = false;


    /**
     * The Bundle keys here must match those read in initArgs, or the fields fall back to null,
     * false or 0.
     */
    public static EnglishOpistionView newInstance(QuestionData data, boolean isShowResult, boolean isMock, int isIndex) {
        Bundle b = new Bundle();
        b.putSerializable("android.nfc.extra.DATA", data);
        b.putBoolean("isShowResult", isShowResult);
        b.putInt("isIndex", isIndex);
        b.putBoolean("isMock", isMock);

        EnglishOpistionView fragment = new EnglishOpistionView();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        data = (QuestionData) bundle.getSerializable("android.nfc.extra.DATA");
        isShowResult = bundle.getBoolean("isShowResult");
        isIndex = bundle.getInt("isIndex");
        isMock = bundle.getBoolean("isMock");
    }

    @Override
    protected PracticeDetailConstruct.Presenter initPresenter() {
        return new PracticeDetailPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_practice_english_option;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        if (isIndex == 0) {
            setUi();
        }

        RxBus.getDefault().subscribe(this, "REFRESH_QUESTION_UI_CHILD", new RxBus.Callback<Integer>() {
            @Override
            public void onEvent(Integer integer) {
                // Example: an event carrying 2 builds only the fragment whose isIndex is 2, and
                // only the first time. A fragment already built ignores later events.
                if (!isInit && isIndex == integer) {
                    setUi();
                }
            }
        });

    }

    private void setUi() {
        isInit = true;
        // Categories 8, 9, 23 and 24 show the number and the HTML-converted title. Categories 7
        // and 22 show the number followed by a blank line. Any other category hides the title.
        if (data.getCatId() == 8 || data.getCatId() == 9 || data.getCatId() == 23 || data.getCatId() == 24) {
            tvQuestionTitle.setText(data.getNumber() + ". " + HtmlUtil.fromHtml(data.getTitle()));
        } else if (data.getCatId() == 7 || data.getCatId() == 22) {
            tvQuestionTitle.setText(data.getNumber() + ".______");
        } else {
            tvQuestionTitle.setVisibility(View.GONE);
        }

        setShowResultUi();
        setChoiceOp();
        // Mock mode skips the comment and analysis request, so showAnalysisAndComment is not
        // triggered from here.
        if (!isMock) mPresenter.loadCommentAndAnalysis(data.getId());
        practiceNetView.addData(data);
    }


    private void setShowResultUi() {
        if (!isShowResult) return;
        practiceNetView.setVisibility(View.VISIBLE);
    }

    private ChoiceAdapter choiceAdapter;


    public QuestionData getData() {
        return data;
    }

    public void setChoiceOp() {
        // With null or empty options, no adapter is attached and the list stays empty.
        if (data.getOptionsData() == null) return;
        if (data.getOptionsData().size() == 0) return;
        rvOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOptions.setHasFixedSize(true);
        choiceAdapter = new ChoiceAdapter();
        if (isShowResult) {
            // Null or empty correct and user answers are passed as "", so the adapter always gets
            // non-null strings.
            choiceAdapter.showResult(true, TextUtils.isEmpty(data.getCorrectAnswer()) ? "" : data.getCorrectAnswer(), TextUtils.isEmpty(data.getUserAnswer()) ? "" : data.getUserAnswer());
        }
        // Always single choice, so the saved answer is just the tapped option's value and content.
        choiceAdapter.setMulti(false);
        rvOptions.setAdapter(choiceAdapter);
        choiceAdapter.setNewData(data.getOptionsData());
        choiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                choiceAdapter.setSelectIndex(position);
                OptionsData optionsData = choiceAdapter.getData().get(position);
                data.setUserAnswer(optionsData.getOption());
                data.setUserAnswerContent(optionsData.getOptionContent());
                RxBus.getDefault().post(data, "RESUME_PRACTICE_SAVE_USER_RECORD");
            }
        });
    }


    @Override
    public void showAnalysisAndComment(UserReplyBean data) {
        practiceNetView.setUserReplyBean(data);
    }

}

/*
 * Shows a choice question's title and its options, and records the user's pick on the question
 * object. setQuestionData picks one of two paths: a MathJaxView title with ChoiceMathAdapter
 * options, or a CommenWebView title with ChoiceAdapter options. Each option tap builds an answer
 * string and passes it to setAnswer. setAnswer stores it on the shared questionData and posts that
 * object on RxBus under "RESUME_PRACTICE_SAVE_USER_RECORD". setQuestionData must run before any
 * tap, because the click handlers and setAnswer read questionData.
 */
package com.privetix.kaoyan.ui.tiku.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.data.tiku.OptionsData;
import com.privetix.factory.data.tiku.QuestionData;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.widget.web.CommenWebView;
import com.privetix.kaoyan.widget.web.OnWebLoadFinishListener;
import com.privetix.kaoyan.widget.web.callback.OnWebViewLoadFinishedListener;

import de.dratevia.mathjax.android.MathJaxView;

import java.util.List;

public class ChoiceView extends FrameLayout {
    MathJaxView webTitleView;
    RecyclerView rvOptions;
    private CommenWebView commenWebView;
    /**
     * Null until setQuestionData runs. It is shared by both click handlers and setAnswer, so a tap
     * before it is set would fail in setAnswer.
     */
    QuestionData questionData;
    /**
     * Read only when a title view reports it has rendered, so it can be set before or after
     * setQuestionData; it may stay null, and both callbacks check for that.
     */
    private OnWebLoadFinishListener onWebLoadFinishListener;

    public ChoiceView(Context context) {
        super(context);
        initView(context);
    }

    public ChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout to this FrameLayout, so the
        // lookups below search this view's own children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_practice_choice_view, this);
        webTitleView = inflate.findViewById(R.id.webTitleView);
        rvOptions = inflate.findViewById(R.id.rvOptions);
        commenWebView = (CommenWebView) inflate.findViewById(R.id.commeQuestionTitleView);
        // The layout manager is set once here; setQuestionData only swaps adapters on this list.
        rvOptions.setLayoutManager(new LinearLayoutManager(context));
    }

    ChoiceAdapter choiceAdapter;

    ChoiceMathAdapter choiceMathAdapter;

    /**
     * Builds a new adapter on each call, so every setQuestionData on the math path replaces the
     * previous adapter and its listener. For a single choice, the answer is the tapped option's
     * value.
     */
    private void initMathAdapter() {
        choiceMathAdapter = new ChoiceMathAdapter();
        choiceMathAdapter.setItemClick(new ChoiceMathAdapter.OnItemViewOnClick() {
            @Override
            public void onItem(int position) {
                // Called before the answer is built, so any selection change from this tap comes
                // before the loop reads isSelected.
                choiceMathAdapter.setSelectIndex(position);
                OptionsData optionsData = choiceMathAdapter.getData().get(position);
                String userAnswer = optionsData.getOption();
                // Multi-choice joins every selected option in list order with "/".
                if (questionData.isMultiChoice()) {
                    // Example: with options A to D and only B and D selected, the loop yields
                    // "B/D". With nothing selected, the empty string is still saved.
                    userAnswer = "";
                    for (OptionsData data : choiceMathAdapter.getData()) {
                        if (data.isSelected()) {
                            userAnswer = TextUtils.isEmpty(userAnswer) ? data.getOption() : userAnswer + "/" + data.getOption();
                        }
                    }
                }
                setAnswer(userAnswer);
            }
        });
    }

    private void initCommonAdapter() {
        // Unlike the math path, this path reads multi mode from the adapter's isMulti rather than
        // from questionData.
        choiceAdapter = new ChoiceAdapter();
        choiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                choiceAdapter.setSelectIndex(position);
                String userAnswer;
                if (choiceAdapter.isMulti()) {
                    userAnswer = "";
                    List<OptionsData> data = adapter.getData();
                    for (OptionsData optionsData : data) {
                        if (optionsData.isSelected()) {
                            if (TextUtils.isEmpty(userAnswer)) {
                                userAnswer = optionsData.getOption();
                            } else {
                                userAnswer = userAnswer + "/" + optionsData.getOption();
                            }
                        }
                    }
                } else {
                    // A single choice reads the tapped row only; other rows' isSelected flags are
                    // ignored here.
                    OptionsData optionsData = choiceAdapter.getData().get(position);
                    userAnswer = optionsData.getOption();
                }
                setAnswer(userAnswer);
            }
        });
    }

    public void setAnswer(String answer) {
        // The same QuestionData instance is posted, so receivers see the answer just set on it.
        questionData.setUserAnswer(answer);
        RxBus.getDefault().post(questionData, "RESUME_PRACTICE_SAVE_USER_RECORD");
    }

    public void setQuestionData(QuestionData questionData) {
        this.questionData = questionData;
        // If the list view was not found, only questionData is stored and nothing is rendered.
        if (rvOptions != null) {
            // The math path is taken when type is 3, 8 or 9, or when catId is 18 or 19. For
            // example, type 1 with catId 18 still goes to the math path; type 1 with catId 5 goes
            // to the common path.
            if (questionData.getType() == 3 || questionData.getType() == 8 || questionData.getType() == 9 || questionData.getCatId() == 18 || questionData.getCatId() == 19) {
                initMathAdapter();
                // Set before setAdapter, because RecyclerView throws IllegalStateException if
                // stable ids change once the adapter has observers.
                choiceMathAdapter.setHasStableIds(true);
                rvOptions.setAdapter(choiceMathAdapter);
                choiceMathAdapter.setMulti(questionData.isMultiChoice());
                choiceMathAdapter.setNewData(questionData.getOptionsData());

                // Only one title view is shown and filled per path, so only that view's render
                // callback can fire the finish listener.
                webTitleView.setVisibility(VISIBLE);
                commenWebView.setVisibility(GONE);
                webTitleView.setInputText(questionData.getTitle());
                webTitleView.setRenderListener(new MathJaxView.OnMathJaxRenderListener() {
                    @Override
                    public void onRendered() {
                        if (onWebLoadFinishListener != null) {
                            onWebLoadFinishListener.onFinish();
                        }
                    }
                });
            } else {
                initCommonAdapter();
                rvOptions.setAdapter(choiceAdapter);
                choiceAdapter.setMulti(questionData.isMultiChoice());
                choiceAdapter.setNewData(questionData.getOptionsData());

                webTitleView.setVisibility(GONE);
                commenWebView.setVisibility(VISIBLE);
                commenWebView.setTikuText(questionData.getTitle());
                commenWebView.setOnLoadChangeListener(new OnWebViewLoadFinishedListener() {
                    @Override
                    public void onLoadPageFinished(View view) {
                        if (onWebLoadFinishListener != null) {
                            onWebLoadFinishListener.onFinish();
                        }
                    }
                });
            }
        }

    }

    public void setOnWebLoadFinishListener(OnWebLoadFinishListener onWebLoadFinishListener) {
        this.onWebLoadFinishListener = onWebLoadFinishListener;
    }
}

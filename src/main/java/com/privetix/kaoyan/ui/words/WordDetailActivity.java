/*
 * Shows the detail of one word passed in the intent, after the word was answered during
 * recitation: spelling, US phonetic, translation, a coloured answer label and two sentence lists.
 * The caller opens it with startActivityForResult under REQUEST_CODE, and the next button returns
 * RESULT_OK so that the caller can move on. The title bar's right button toggles collection
 * through WordRecitePresenter, and showCollectStatus then flips the locally held flag and label.
 * Tapping the phonetic plays the word's US audio.
 */
package com.privetix.kaoyan.ui.words;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.privetix.common.utils.audio.helper.MediaPlayerHelpSingleInstance;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.WordDetailInfo;
import com.privetix.factory.data.word.data.ReciteWordData;
import com.privetix.factory.presenter.word.WordReciteContract;
import com.privetix.factory.presenter.word.WordRecitePresenter;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;
import com.privetix.kaoyan.ui.words.adapter.WordLowSentenceAdapter;
import com.privetix.kaoyan.ui.words.adapter.WordSentenceAdapter;

/**
 * 单词详情：背诵中对一个单词作答后显示。单词、音标、释义、例句和相关解析，可发音、收藏。
 * “下一个”以 RESULT_OK 返回，背诵页接着背下一个单词
 */
public class WordDetailActivity extends BaseActivity<WordReciteContract.Presenter> implements WordReciteContract.View {

    /**
     * The request code used by show; callers match it in onActivityResult.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Deserialized from the intent; every view reads from its words part.
     */
    private WordDetailInfo info;
    //2 不看提示认识，4 看提示后认识，3 不认识
    private int status;

    private TextView collectTv;
    private final WordSentenceAdapter sentenceAdapter = new WordSentenceAdapter();
    private final WordLowSentenceAdapter lowSentenceAdapter = new WordLowSentenceAdapter();

    public static void show(Activity activity, WordDetailInfo info, int status) {
        Intent intent = new Intent(activity, WordDetailActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("status", status);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected boolean initArgs(android.os.Bundle bundle) {
        info = (WordDetailInfo) getIntent().getSerializableExtra("info");
        // A missing status counts as 3, which is shown as not known.
        status = getIntent().getIntExtra("status", 3);
        // Returning false signals that the screen cannot be built without a word.
        return info != null;
    }

    @Override
    protected WordReciteContract.Presenter initPresenter() {
        return new WordRecitePresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_detail;
    }

    /**
     * Keeps absent fields from showing as the text null.
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private String statusText() {
        // Any value other than 2 or 4 falls to the default label, for example 3 or a missing
        // status.
        switch (status) {
            case 2:
                return "认识";
            case 4:
                return "看提示后认识";
            default:
                return "不认识";
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("单词详情");
        ((TextView) findViewById(R.id.tv_detail_word)).setText(info.getWords().getWord());
        TextView phoneticTv = findViewById(R.id.tv_detail_phonetic);
        phoneticTv.setText("美 " + nullToEmpty(info.getWords().getPhonetic_us()) + "  ▶");
        phoneticTv.setOnClickListener(v -> playWord());
        ((TextView) findViewById(R.id.tv_detail_translate)).setText(nullToEmpty(info.getWords().getTranslate()));
        TextView statusTv = findViewById(R.id.tv_detail_status);
        statusTv.setText(statusText());
        GradientDrawable statusBg = new GradientDrawable();
        // Only status 3 gets the red background; 2 and 4 get green.
        statusBg.setColor(status == 3 ? Color.parseColor("#F56363") : Color.parseColor("#0AC098"));
        statusBg.setCornerRadius(SizeUtils.dp2px(4));
        statusTv.setBackground(statusBg);
        RecyclerView sentenceRv = findViewById(R.id.rv_detail_sentence);
        sentenceRv.setLayoutManager(new LinearLayoutManager(this));
        sentenceRv.setAdapter(sentenceAdapter);
        RecyclerView lowSentenceRv = findViewById(R.id.rv_detail_low_sentence);
        lowSentenceRv.setLayoutManager(new LinearLayoutManager(this));
        lowSentenceRv.setAdapter(lowSentenceAdapter);
        // No data intent is attached; the caller only needs the result code.
        findViewById(R.id.tv_detail_next).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        tv_right.setVisibility(View.VISIBLE);
        // collectTv refers to the base title bar's right view, and setCollectText writes through
        // it.
        collectTv = tv_right;
        setCollectText(info.getWords().isCollected());
        sentenceAdapter.setNewData(info.getSentence());
        lowSentenceAdapter.setNewData(info.getLowSentence());
    }

    @Override
    protected void rightClick() {
        showLoading();
        // The word id is sent as a String; the loading state ends in showCollectStatus.
        mPresenter.setWordCollected(String.valueOf(info.getWords().getId()));
    }

    private void setCollectText(boolean collected) {
        collectTv.setText(collected ? "已收藏" : "收藏");
    }

    private void playWord() {
        String usAudio = info.getWords().getUs_audio();
        // When the US audio URL is empty or null, a dictionary voice URL is built from the
        // spelling instead.
        if (TextUtils.isEmpty(usAudio)) {
            usAudio = "http://dict.youdao.com/dictvoice?audio=" + info.getWords().getWord();
        }
        MediaPlayerHelpSingleInstance.getInstance().setPath(usAudio, true);
    }

    @Override
    public void setReciteStatsuSuccess(int type) {
    }

    @Override
    public void wordDetail(ReciteWordData data) {
    }

    @Override
    public void showCollectStatus(BaseResult result) {
        hideLoading();
        // The server result is not read and the stored flag is inverted: a word that was collected
        // then shows 收藏 and toasts 取消收藏.
        boolean collected = !info.getWords().isCollected();
        info.getWords().setCollected(collected);
        setCollectText(collected);
        ToastUtils.showShort(collected ? "收藏成功" : "取消收藏");
    }
}

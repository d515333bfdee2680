package com.privetix.kaoyan.ui.words;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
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

    public static final int REQUEST_CODE = 1000;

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
        status = getIntent().getIntExtra("status", 3);
        return info != null;
    }

    @Override
    protected WordReciteContract.Presenter initPresenter() {
        return new WordRecitePresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * 标题栏之下的内容在代码中创建
     */
    @Override
    protected void setContentView() {
        LinearLayoutCompat root = (LinearLayoutCompat) getLayoutInflater().inflate(R.layout.layout_base, null);
        root.removeAllViews();
        LayoutInflater.from(this).inflate(getToolBarLayoutId(), root);

        int padding = SizeUtils.dp2px(16);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView wordTv = text(info.getWords().getWord(), 26, "#222222");
        wordTv.setTypeface(Typeface.DEFAULT_BOLD);
        content.addView(wordTv);
        TextView phoneticTv = text("美 " + nullToEmpty(info.getWords().getPhonetic_us()) + "  ▶", 14, "#666666");
        phoneticTv.setOnClickListener(v -> playWord());
        content.addView(phoneticTv);
        content.addView(text(nullToEmpty(info.getWords().getTranslate()), 15, "#333333"));
        TextView statusTv = text(statusText(), 13, "#FFFFFF");
        GradientDrawable statusBg = new GradientDrawable();
        statusBg.setColor(status == 3 ? Color.parseColor("#F56363") : Color.parseColor("#0AC098"));
        statusBg.setCornerRadius(SizeUtils.dp2px(4));
        statusTv.setBackground(statusBg);
        statusTv.setPadding(SizeUtils.dp2px(8), SizeUtils.dp2px(2), SizeUtils.dp2px(8), SizeUtils.dp2px(2));
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.topMargin = SizeUtils.dp2px(8);
        content.addView(statusTv, statusParams);

        content.addView(sectionTitle("例句"));
        RecyclerView sentenceRv = new RecyclerView(this);
        sentenceRv.setLayoutManager(new LinearLayoutManager(this));
        sentenceRv.setNestedScrollingEnabled(false);
        sentenceRv.setAdapter(sentenceAdapter);
        content.addView(sentenceRv);
        content.addView(sectionTitle("相关解析"));
        RecyclerView lowSentenceRv = new RecyclerView(this);
        lowSentenceRv.setLayoutManager(new LinearLayoutManager(this));
        lowSentenceRv.setNestedScrollingEnabled(false);
        lowSentenceRv.setAdapter(lowSentenceAdapter);
        content.addView(lowSentenceRv);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        root.addView(scrollView, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView nextTv = text("下一个", 16, "#FFFFFF");
        nextTv.setGravity(Gravity.CENTER);
        nextTv.setBackgroundColor(Color.parseColor("#FE812D"));
        nextTv.setPadding(0, SizeUtils.dp2px(14), 0, SizeUtils.dp2px(14));
        nextTv.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        root.addView(nextTv, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = root;
        setContentView(root);
    }

    private TextView text(String content, int size, String color) {
        TextView textView = new TextView(this);
        textView.setText(content);
        textView.setTextSize(size);
        textView.setTextColor(Color.parseColor(color));
        textView.setPadding(0, SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4));
        return textView;
    }

    private TextView sectionTitle(String title) {
        TextView textView = text(title, 16, "#222222");
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(0, SizeUtils.dp2px(16), 0, SizeUtils.dp2px(4));
        return textView;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private String statusText() {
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
        tv_right.setVisibility(View.VISIBLE);
        collectTv = tv_right;
        setCollectText(info.getWords().isCollected());
        sentenceAdapter.setNewData(info.getSentence());
        lowSentenceAdapter.setNewData(info.getLowSentence());
    }

    @Override
    protected void rightClick() {
        showLoading();
        mPresenter.setWordCollected(String.valueOf(info.getWords().getId()));
    }

    private void setCollectText(boolean collected) {
        collectTv.setText(collected ? "已收藏" : "收藏");
    }

    private void playWord() {
        String usAudio = info.getWords().getUs_audio();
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
        boolean collected = !info.getWords().isCollected();
        info.getWords().setCollected(collected);
        setCollectText(collected);
        ToastUtils.showShort(collected ? "收藏成功" : "取消收藏");
    }
}

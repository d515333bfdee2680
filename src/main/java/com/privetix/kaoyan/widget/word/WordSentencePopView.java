package com.privetix.kaoyan.widget.word;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.privetix.factory.data.word.WordInfoBean;

/**
 * 例句中点选单词后气泡里显示的释义：单词、音标、释义
 */
public class WordSentencePopView extends LinearLayout {

    private final TextView wordTv;
    private final TextView phoneticTv;
    private final TextView translateTv;

    public WordSentencePopView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setMinimumWidth(SizeUtils.dp2px(160));
        wordTv = new TextView(context);
        wordTv.setTextSize(17);
        wordTv.setTypeface(Typeface.DEFAULT_BOLD);
        wordTv.setTextColor(Color.parseColor("#222222"));
        addView(wordTv);
        phoneticTv = new TextView(context);
        phoneticTv.setTextSize(13);
        phoneticTv.setTextColor(Color.parseColor("#999999"));
        addView(phoneticTv);
        translateTv = new TextView(context);
        translateTv.setTextSize(14);
        translateTv.setTextColor(Color.parseColor("#333333"));
        translateTv.setMaxWidth(SizeUtils.dp2px(260));
        addView(translateTv);
    }

    public void setKeyWords(WordInfoBean word) {
        wordTv.setText(word.getWord());
        phoneticTv.setText(word.getPhonetic_us());
        translateTv.setText(word.getTranslate() == null ? "" : word.getTranslate().trim());
    }
}

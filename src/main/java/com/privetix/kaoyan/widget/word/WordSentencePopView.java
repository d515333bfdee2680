/*
 * A vertical layout inflated into itself from a layout resource, with a 160dp minimum width.
 * setKeyWords fills its three text views from a word bean: the word, the US phonetic, and the
 * translation trimmed of surrounding whitespace.
 */
package com.privetix.kaoyan.widget.word;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.privetix.factory.data.word.WordInfoBean;
import com.privetix.kaoyan.R;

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
        // Inflating with this view as the root attaches the children directly, so the lookups that
        // follow find them.
        inflate(context, R.layout.layout_word_sentence_pop, this);
        wordTv = findViewById(R.id.tv_word);
        phoneticTv = findViewById(R.id.tv_phonetic);
        translateTv = findViewById(R.id.tv_translate);
    }

    public void setKeyWords(WordInfoBean word) {
        // The bean must not be null; its fields are read without a check.
        wordTv.setText(word.getWord());
        phoneticTv.setText(word.getPhonetic_us());
        // A null translation shows as empty text.
        translateTv.setText(word.getTranslate() == null ? "" : word.getTranslate().trim());
    }
}

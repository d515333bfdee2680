/*
 * Builds styled text for a TextView in a fluent chain. content sets the text, each span call
 * colours one substring and can bold it, and apply puts the result on the view.
 */
package com.privetix.kaoyan.helper;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class SpannableHelper {
    private TextView textView;
    private SpannableStringBuilder stringBuilder;
    private String content;

    public SpannableHelper(TextView textView) {
        this.textView = textView;
    }

    public SpannableHelper content(String content) {
        this.content = content;
        stringBuilder = new SpannableStringBuilder(content);
        return this;
    }

    /**
     * content must be called first. Only the first match is styled: for content "Score: 90" and
     * findString "90" the span covers 7 to 9. If findString is absent, start and end stay 0 and
     * the span is empty.
     */
    public SpannableHelper span(String findString, int color, boolean isBlod) {
        int start = 0;
        if (content.contains(findString)) {
            start = content.indexOf(findString);
        }
        int end = 0;
        if (content.contains(findString)) {
            end = content.indexOf(findString) + findString.length();
        }

        // With EXCLUSIVE_INCLUSIVE, text later inserted right after the match takes the same
        // style.
        stringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        if (isBlod) {
            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return this;
    }

    public void apply() {
        textView.setText(stringBuilder);
    }
}

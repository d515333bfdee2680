/*
 * Builds a SpannableString in which each non-overlapping match of a keyword gets a foreground
 * colour span. The colour argument is first looked up as a resource in the application; if no such
 * resource exists, it is used as a raw colour value.
 */
package com.privetix.common.utils;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.privetix.common.common.app.Application;

import java.util.Locale;

public class HighLightKeyWordUtil {

    /**
     * Colours every occurrence of keyWord in text. color is either a color resource id (such as
     * R.color.colorAccent) or a resolved color value. ignoreCase matches regardless of letter case.
     */
    public static SpannableString getHighLightKeyWord(int color, String text, String keyWord, boolean ignoreCase) {
        // Null text becomes an empty string, and an empty text or keyword returns the text with
        // nothing coloured.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyWord)) {
            return spannable;
        }
        int colorValue = resolveColor(color);
        String source = ignoreCase ? text.toLowerCase(Locale.ROOT) : text;
        String key = ignoreCase ? keyWord.toLowerCase(Locale.ROOT) : keyWord;
        int index = source.indexOf(key);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(colorValue), index, index + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of each match, so matches never overlap: in "aaa"
            // with key "aa", only indices 0 to 2 are coloured.
            index = source.indexOf(key, index + key.length());
        }
        return spannable;
    }

    private static int resolveColor(int color) {
        try {
            return ContextCompat.getColor(Application.getInstance(), color);
        } catch (Resources.NotFoundException e) {
            return color;
        }
    }
}

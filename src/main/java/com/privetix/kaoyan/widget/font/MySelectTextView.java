/*
 * Makes a run of letters, hyphens and apostrophes tappable once text is set through setText(text,
 * true). A touch up finds the character under the finger and grows it to the word's bounds. It
 * then computes the word's box from the text layout and paints a background span over the word.
 * The listener gets the same word and rectangle twice: first through onClick before the highlight
 * changes, then through onWordSelected after the new span is in place. The current span is kept in
 * a field so that dismissSelected or the next tap can remove it.
 */
package com.privetix.kaoyan.widget.font;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可点选单词的文本：点中一个英文单词时高亮该单词并回调单词和它在本控件中的位置
 */
public class MySelectTextView extends AppCompatTextView {

    /**
     * Background color of the span that marks the selected word.
     */
    private static final int SELECT_COLOR = Color.parseColor("#66FE812D");

    private OnWordClickListener wordClickListener;
    private boolean selectable;
    /**
     * The single span currently highlighting a word, or null; kept so it can be removed from the
     * text it was added to.
     */
    private BackgroundColorSpan selectedSpan;

    public MySelectTextView(Context context) {
        super(context);
    }

    public MySelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param selectable 是否可以点选单词
     */
    public void setText(CharSequence text, boolean selectable) {
        this.selectable = selectable;
        // An old span belongs to the previous text, so it is dropped rather than removed.
        selectedSpan = null;
        // Wrapping in a SpannableString with BufferType.SPANNABLE makes getText() a Spannable,
        // which selectWordAt and dismissSelected need in order to add and remove spans.
        setText(new SpannableString(text), BufferType.SPANNABLE);
    }

    public void setWordClickListener(OnWordClickListener wordClickListener) {
        this.wordClickListener = wordClickListener;
    }

    /**
     * 取消单词的高亮
     */
    public void dismissSelected() {
        // Text set through the plain setText may not be Spannable, so the span is only removed
        // when it can be.
        if (selectedSpan != null && getText() instanceof Spannable) {
            ((Spannable) getText()).removeSpan(selectedSpan);
        }
        selectedSpan = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a layout, touch positions cannot be mapped to character offsets, so the normal
        // TextView handling is used.
        if (!selectable || getLayout() == null) {
            return super.onTouchEvent(event);
        }
        // Consuming the down event is what lets the view receive the up event of the same gesture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Selection happens on release, at the release coordinates; move events fall through to
        // the normal handling.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectWordAt(event.getX(), event.getY());
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void selectWordAt(float x, float y) {
        CharSequence text = getText();
        // A tap past the last character can give an offset equal to the text length, which the
        // next check rejects.
        int offset = getOffsetForPosition(x, y);
        // A tap on a space, a digit or a Chinese character does nothing and leaves any existing
        // highlight in place.
        if (offset < 0 || offset >= text.length() || !isWordChar(text.charAt(offset))) {
            return;
        }
        int start = offset;
        // Example: in "it's well-known", a tap at offset 7 walks start back to 5 (offset 4 is a
        // space) and end forward to 15 (the length), so the word is "well-known" with the range
        // [5, 15).
        while (start > 0 && isWordChar(text.charAt(start - 1))) {
            start--;
        }
        int end = offset;
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        String word = text.subSequence(start, end).toString();
        // The rectangle is computed before the span changes, so both callbacks get the same value.
        Rect rect = getWordRect(start, end);
        if (wordClickListener != null) {
            wordClickListener.onClick(word, rect);
        }
        // The old highlight is cleared first, so at most one word is highlighted.
        dismissSelected();
        if (text instanceof Spannable) {
            selectedSpan = new BackgroundColorSpan(SELECT_COLOR);
            ((Spannable) text).setSpan(selectedSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (wordClickListener != null) {
            wordClickListener.onWordSelected(word, rect);
        }
    }

    /**
     * 单词在本控件中的位置
     */
    private Rect getWordRect(int start, int end) {
        // Not null here, because onTouchEvent only reaches selectWordAt when a layout exists.
        Layout layout = getLayout();
        int line = layout.getLineForOffset(start);
        // Layout x positions are relative to the text area, so the total left padding is added to
        // get view coordinates.
        int left = (int) layout.getPrimaryHorizontal(start) + getTotalPaddingLeft();
        int right = (int) layout.getPrimaryHorizontal(end) + getTotalPaddingLeft();
        // When the end offset falls on a later line, for example a word that wraps or ends its
        // line, the right edge is clamped to the right end of the start line.
        if (layout.getLineForOffset(end) != line) {
            right = (int) layout.getLineRight(line) + getTotalPaddingLeft();
        }
        // Top and bottom cover the whole line that holds the word's first character.
        int top = layout.getLineTop(line) + getTotalPaddingTop();
        int bottom = layout.getLineBottom(line) + getTotalPaddingTop();
        return new Rect(left, top, right, bottom);
    }

    /**
     * Only ASCII letters, '-' and '\'' count; digits, accented letters and CJK characters end a
     * word.
     */
    private static boolean isWordChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '-' || c == '\'';
    }

    public interface OnWordClickListener {
        /**
         * 点中了一个单词
         */
        void onClick(String word, Rect rect);

        /**
         * 点中的单词已高亮选中
         */
        void onWordSelected(String word, Rect rect);
    }
}
